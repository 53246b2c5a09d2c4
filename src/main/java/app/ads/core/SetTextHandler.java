/*
 * Sets the bound text view's text from the message's "text" field when the message matches the
 * view.
 */
package app.ads.core;

public final class SetTextHandler implements MessageHandler {
    public final AdTextView textView;

    public SetTextHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void handle(BridgeMessage message) {
        // If the message is meant for the text view
        if (textView.matches(message)) {
            String value = message.data.getString("text");
            // currentText is updated together with setText, so the stored value matches what is
            // shown.
            textView.currentText = value;
            textView.setText(value);
        }
    }
}
