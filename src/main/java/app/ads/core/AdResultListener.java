/*
 * Single-method callback interface that is handed an AdResult.
 */
package app.ads.core;

public interface AdResultListener {
    void onResult(AdResult result);
}
