package app.ads.core;

/**
 * Handles the bridge messages of the types it is registered for.
 */
public interface MessageHandler {
    void handle(BridgeMessage message);
}
