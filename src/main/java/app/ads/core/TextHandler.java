package app.ads.core;

public final class TextHandler implements MessageHandler {
    public final AdTextView textView;

    public TextHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void handle(BridgeMessage message) {
        AdTextView view = textView;
        if (view.matches(message)) {
            JsonObject data = new JsonObject();
            JsonUtils.putString(data, "text", view.getText().toString());
            message.reply(data).send();
        }
    }
}
