/*
 * A zero-argument Kotlin function object that reads the "custom_js" string from the message data
 * when invoked, passes it to the target's executeJavascript, and returns Unit.
 */
package app.ads.core;

public final class CustomJsTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    private final AdWebView target;
    private final BridgeMessage message;

    public CustomJsTask(AdWebView target, BridgeMessage message) {
        // The Lambda constructor takes the function's arity, which is zero here to match
        // Function0.
        super(0);
        this.target = target;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        String script = message.data.getString("custom_js");
        target.executeJavascript(script);
        return kotlin.Unit.INSTANCE;
    }
}
