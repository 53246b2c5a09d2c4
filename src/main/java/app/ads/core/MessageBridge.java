package app.ads.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes each message to the handlers registered for its type, and each reply to the sender of
 * the message it answers. A disabled SDK passes nothing on.
 */
public final class MessageBridge {
    private final Map<String, List<MessageHandler>> handlers = new HashMap<>();

    public synchronized void register(String type, MessageHandler handler) {
        handlers.computeIfAbsent(type, key -> new ArrayList<>()).add(handler);
    }

    void deliver(BridgeMessage message) {
        if (SdkHelper.disabled) {
            return;
        }
        if (message.inReplyTo != null) {
            MessageHandler sender = message.inReplyTo.sender;
            if (sender != null) {
                sender.handle(message);
            }
            return;
        }
        List<MessageHandler> receivers;
        synchronized (this) {
            List<MessageHandler> registered = handlers.get(message.type);
            receivers = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (MessageHandler handler : receivers) {
            handler.handle(message);
        }
    }
}
