/*
 * A zero-argument function object that, when invoked, hands the whole message to the target's
 * setVisible and returns Unit.
 */
package app.ads.core;

// Task executed through AdWebView.runIfMatches for SetVisibilityHandler
public final class SetVisibilityTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    private final AdWebView target;
    private final BridgeMessage message;

    public SetVisibilityTask(AdWebView target, BridgeMessage message) {
        // The Lambda constructor takes the function's arity, which is zero here to match
        // Function0.
        super(0);
        this.target = target;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        target.setVisible(message);
        return kotlin.Unit.INSTANCE;
    }
}
