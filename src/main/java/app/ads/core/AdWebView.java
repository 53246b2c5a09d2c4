/*
 * A web view that registers its script and visibility handlers on the controller's bridge when it
 * is built. runIfMatches runs a task on the main thread only when the message's id equals the
 * target's adId.
 */
package app.ads.core;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

/**
 * The web view an ad runs in. Bridge messages carry the id of the view they are meant for.
 */
public class AdWebView extends WebView {
    public final int adId;

    public AdWebView(Context context, int adId) {
        super(context);
        this.adId = adId;
        MessageBridge bridge = AdController.get().bridge;
        bridge.register("WebView.execute_js", new CustomJsHandler(this));
        bridge.register("WebView.set_visible", new SetVisibilityHandler(this));
    }

    public static void runIfMatches(AdWebView target, BridgeMessage message, Function0<?> task) {
        if (message.data.getInt("id") == target.adId) {
            AdUtils.runOnUiThread(task::invoke);
        }
    }

    public void executeJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void setVisible(BridgeMessage message) {
        // A message without a visible key reads as false and hides the view. INVISIBLE keeps the
        // view's layout space.
        setVisibility(message.data.getBoolean("visible") ? VISIBLE : INVISIBLE);
    }
}
