/*
 * Replies to a bridge message with the string AdUtils.sha1 computes from the message's "data"
 * field, under the key "sha1".
 */
package app.ads.core;

public final class Sha1Handler implements MessageHandler {
    @Override
    public final void handle(BridgeMessage message) {
        String data = message.data.getString("data");
        String hash = AdUtils.sha1(data);

        JsonObject payload = new JsonObject();
        JsonUtils.putString(payload, "sha1", hash);

        message.reply(payload).send();
    }
}
