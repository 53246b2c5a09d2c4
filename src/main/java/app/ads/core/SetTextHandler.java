package app.ads.core;

public final class SetTextHandler implements MessageHandler {
    public final AdTextView textView;

    public SetTextHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void handle(BridgeMessage message) {
        // Get the text view
        AdTextView view = textView;
        // If the message is meant for it
        if (view.matches(message)) {
            String value = message.data.getString("text");
            view.currentText = value;
            view.setText(value);
        }
    }
}
