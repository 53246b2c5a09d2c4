package adsdk;

import android.app.Activity;

/** Stand-in for the ad library's manager (an ad service, not rebuilt): no ad ever fills. */
public final class AdsManager {
    private static final AdsManager instance = new AdsManager();
    public final AdsConfig adsConfig = new AdsConfig();

    public static AdsManager getInstance() {
        return instance;
    }

    public void loadNativeAd(Activity activity, String adUnitId, int layoutId, NativeAdCallback callback) {
        callback.onAdFailedToLoad();
    }
}
