/*
 * disable sets the flag that makes the bridge drop every message. getZone returns the one AdZone
 * per id, creating it while holding the zones lock.
 */
package app.ads.core;

public final class SdkHelper {
    /** Once set, the bridge passes no message on. */
    static volatile boolean disabled;

    private SdkHelper() {
    }

    public static void disable() {
        disabled = true;
    }

    public static AdZone getZone(String zoneId) {
        AdController controller = AdController.get();
        synchronized (controller.zones) {
            return controller.zones.computeIfAbsent(zoneId, AdZone::new);
        }
    }
}
