package app.ads.core;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view of an ad. Bridge messages carry the id of the view they are meant for.
 */
public class AdTextView extends TextView {
    public final int adId;
    public String currentText;

    public AdTextView(Context context, int adId) {
        super(context);
        this.adId = adId;
        MessageBridge bridge = AdController.get().bridge;
        bridge.register("TextView.set_text", new SetTextHandler(this));
        bridge.register("TextView.get_text", new TextHandler(this));
    }

    public boolean matches(BridgeMessage message) {
        return message.data.getInt("id") == adId;
    }
}
