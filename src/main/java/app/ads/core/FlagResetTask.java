package app.ads.core;

public final class FlagResetTask implements Runnable {
    public final AdResult result;
    public final ai.a_2 listener;

    public FlagResetTask(ai.a_2 listener, AdResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        AdController controller = AdController.get();
        controller.requestPending = false;
        listener.b(result);
    }
}
