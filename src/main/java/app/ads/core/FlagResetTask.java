/*
 * Clears the controller's requestPending flag and then passes the stored result to the listener.
 */
package app.ads.core;

public final class FlagResetTask implements Runnable {
    public final AdResult result;
    public final AdResultListener listener;

    public FlagResetTask(AdResultListener listener, AdResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        // The flag is cleared before the callback, so a listener that starts a new request sees it
        // as false.
        AdController.get().requestPending = false;
        listener.onResult(result);
    }
}
