package applovinads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's AppLovin splash timeout (an ad service, not rebuilt). */
public final class AppLovinSplashTimeoutRunnable implements Runnable {
    private final AppLovinManager manager;
    private final AdCallback loadCallback;

    public AppLovinSplashTimeoutRunnable(AppLovinManager manager, Activity activity, AdCallback loadCallback) {
        this.manager = manager;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        manager.isTimeout = true;
        if (manager.isShowLoadingSplash) {
            manager.isShowLoadingSplash = false;
            loadCallback.onNextAction();
        }
    }
}
