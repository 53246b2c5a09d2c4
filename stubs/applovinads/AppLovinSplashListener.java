package applovinads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's AppLovin splash listener (an ad service, not rebuilt). */
public final class AppLovinSplashListener {
    private final AppLovinManager manager;
    private final AdCallback loadCallback;

    public AppLovinSplashListener(AppLovinManager manager, Activity activity, AdCallback loadCallback) {
        this.manager = manager;
        this.loadCallback = loadCallback;
    }

    /** Loading ended without an ad: unless the timeout already went on, the screen goes on now. */
    public void onAdLoadFailed() {
        manager.isShowLoadingSplash = false;
        manager.interstitialSplash = null;
        manager.timeoutHandler.removeCallbacks(manager.timeoutRunnable);
        if (!manager.isTimeout) {
            loadCallback.onNextAction();
        }
    }
}
