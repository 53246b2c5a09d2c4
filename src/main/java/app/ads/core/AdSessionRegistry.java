package app.ads.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Open ad requests by session id: their timeout tasks and their listeners.
 */
public final class AdSessionRegistry {
    public final Map<String, Runnable> requestTimeouts = new ConcurrentHashMap<>();
    public final Map<String, AdRequestListener> requestListeners = new ConcurrentHashMap<>();
}
