/*
 * Callback interface that is handed the AdZone of a request that was not filled.
 */
package app.ads.core;

public interface AdRequestListener {
    void onRequestNotFilled(AdZone zone);
}
