package app.ads.core;

import java.util.concurrent.ThreadPoolExecutor;

public final class UuidListHandler implements MessageHandler {
    @Override
    public final void handle(BridgeMessage message) {
        int count = message.data.getInt("number");
        JsonObject payload = new JsonObject();

        final ThreadPoolExecutor executor = AdUtils.executor;
        UuidList list = new UuidList();
        int i = 0;
        while (i < count) {
            list.add(AdUtils.randomUuid());
            i++;
        }

        JsonUtils.putArray(payload, "uuids", list);

        message.reply(payload).send();
    }
}
