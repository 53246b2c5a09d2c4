package adsdk;

/** Stand-in for the ad library's native ad callback (an ad service, not rebuilt). */
public abstract class NativeAdCallback {
    public abstract void onNativeAdLoaded(NativeAd ad);

    public void onAdFailedToLoad() {
    }
}
