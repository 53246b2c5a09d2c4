/*
 * Routes a visibility bridge message to the bound web view by passing a SetVisibilityTask to
 * AdWebView.runIfMatches.
 */
package app.ads.core;

public final class SetVisibilityHandler implements MessageHandler {
    public final AdWebView target;

    public SetVisibilityHandler(AdWebView target) {
        this.target = target;
    }

    @Override
    public final void handle(BridgeMessage message) {
        AdWebView.runIfMatches(target, message, new SetVisibilityTask(target, message));
    }
}
