package app.ads.core;

/**
 * A message of the ad SDK's bridge. send() hands it to the controller's bridge; a reply goes back
 * to the sender of the message it answers.
 */
public final class BridgeMessage {
    public final String type;
    public final int module;
    public final JsonObject data;
    /** Gets the replies to this message; null when no answer is wanted. */
    public MessageHandler sender;
    /** The message that this one answers, or null. */
    BridgeMessage inReplyTo;

    public BridgeMessage(String type, int module) {
        this(module, new JsonObject(), type);
    }

    public BridgeMessage(int module, JsonObject data, String type) {
        this.module = module;
        this.data = data;
        this.type = type;
    }

    public BridgeMessage reply(JsonObject data) {
        BridgeMessage reply = new BridgeMessage(module, data, type);
        reply.inReplyTo = this;
        return reply;
    }

    public void send() {
        AdController.get().bridge.deliver(this);
    }
}
