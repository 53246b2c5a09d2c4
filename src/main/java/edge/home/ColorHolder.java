/*
 * An immutable pairing of a list position with its owning EdgeFragment.
 */
package edge.home;

public final class ColorHolder {
    public final int position;
    public final EdgeFragment owner;

    public ColorHolder(int position, EdgeFragment edgeFragment) {
        this.position = position;
        this.owner = edgeFragment;
    }
}
