package app.ads.core;

public final class CustomJsTask extends rh.l_2 implements qh.a_2 {
    private final AdWebView target;
    private final BridgeMessage message;

    public CustomJsTask(AdWebView target, BridgeMessage message) {
        super(0);
        this.target = target;
        this.message = message;
    }

    @Override
    public final Object d() {
        String script = message.data.getString("custom_js");
        target.executeJavascript(script);
        return fh.q_2.a;
    }
}
