/*
 * Handles a bridge message by passing the bound web view, the message and a CustomJsTask to
 * AdWebView.runIfMatches.
 */
package app.ads.core;

/**
 * Evaluates custom Javascript in the given ad.
 */
public final class CustomJsHandler implements MessageHandler {

    public final AdWebView target;

    public CustomJsHandler(AdWebView target) {
        this.target = target;
    }

    @Override
    public final void handle(BridgeMessage message) {
        AdWebView.runIfMatches(target, message, new CustomJsTask(target, message));
    }
}
