/*
 * Replies with a "uuids" array holding as many random UUIDs as the message's "number" field asks
 * for.
 */
package app.ads.core;

public final class UuidListHandler implements MessageHandler {
    @Override
    public final void handle(BridgeMessage message) {
        int count = message.data.getInt("number");
        JsonObject payload = new JsonObject();

        UuidList list = new UuidList();
        int i = 0;
        // A zero or negative count never enters the loop, so the reply carries an empty array.
        while (i < count) {
            list.add(AdUtils.randomUuid());
            i++;
        }

        JsonUtils.putArray(payload, "uuids", list);

        message.reply(payload).send();
    }
}
