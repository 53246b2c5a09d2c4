/*
 * Holds the single shared controller, which get() creates on first use. Its constructor registers
 * the crypto and device info handlers on the bridge, so they answer as soon as any caller first
 * reaches the controller. isInitialized tells whether get has run yet, without creating the
 * controller.
 */
package app.ads.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's controller: its bridge with the handlers that serve any ad, and its shared state.
 */
public final class AdController {
    static AdController instance;

    public final MessageBridge bridge = new MessageBridge();
    public final Map<String, AdZone> zones = new HashMap<>();
    public long heartbeatInterval = 10_000L;
    public long requestTimeoutMillis = 30_000L;
    public volatile boolean requestPending;
    private final AdLogger logger = new AdLogger();
    private final DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector();

    private AdController() {
        bridge.register("Crypto.crc32", new Crc32Handler());
        bridge.register("Crypto.sha1", new Sha1Handler());
        bridge.register("Crypto.uuids", new UuidListHandler());
        bridge.register("Device.get_info", new DeviceInfoHandler());
    }

    /**
     * Both get and isInitialized lock on the class, so two threads cannot build two controllers.
     */
    public static synchronized AdController get() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public AdLogger getLogger() {
        return logger;
    }

    public DeviceInfoCollector getDeviceInfoCollector() {
        return deviceInfoCollector;
    }
}
