package applovinads;

import android.app.Activity;
import android.os.Handler;

/** Stand-in for the ad library's AppLovin manager (an ad service, not rebuilt). */
public final class AppLovinManager {
    private static final AppLovinManager instance = new AppLovinManager();
    public boolean isSplashShowed;
    public boolean isTimeout;
    public boolean isShowLoadingSplash;
    public AppLovinInterstitial interstitialSplash;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public static AppLovinManager getInstance() {
        return instance;
    }

    public AppLovinInterstitial createInterstitial(Activity activity, String adUnitId) {
        return new AppLovinInterstitial();
    }
}
