package app.ads.core;

// Task executed through AdWebView.runIfMatches for SetVisibilityHandler
public final class SetVisibilityTask extends rh.l_2 implements qh.a_2 {
    private final AdWebView target;
    private final BridgeMessage message;

    public SetVisibilityTask(AdWebView target, BridgeMessage message) {
        super(0);
        this.target = target;
        this.message = message;
    }

    @Override
    public final Object d() {
        target.setVisible(message);
        return fh.q_2.a;
    }
}
