/*
 * Replies with the bound text view's displayed text under "text", but only when the message
 * matches the view; other messages get no reply.
 */
package app.ads.core;

public final class TextHandler implements MessageHandler {
    public final AdTextView textView;

    public TextHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void handle(BridgeMessage message) {
        if (textView.matches(message)) {
            JsonObject data = new JsonObject();
            JsonUtils.putString(data, "text", textView.getText().toString());
            message.reply(data).send();
        }
    }
}
