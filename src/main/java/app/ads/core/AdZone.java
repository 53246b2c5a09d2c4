/*
 * An ad zone identified by its id. SdkHelper.getZone keeps one per id.
 */
package app.ads.core;

public final class AdZone {
    public final String zoneId;

    public AdZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
