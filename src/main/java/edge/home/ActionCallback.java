/*
 * A single callback with no arguments and no result, run when its caller decides.
 */
package edge.home;

public interface ActionCallback {
    void run();
}
