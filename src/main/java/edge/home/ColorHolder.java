package edge.home;

/**
 * Pairs a list position with its fragment; both are fixed at construction.
 */
public final class ColorHolder {
    public final int position;
    public final EdgeFragment owner;

    public ColorHolder(int i, EdgeFragment edgeFragment) {
        this.position = i;
        this.owner = edgeFragment;
    }
}
