package applovinads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's AppLovin splash check (an ad service, not rebuilt): no ad loads, so none shows. */
public final class AppLovinSplashCheckRunnable implements Runnable {
    public AppLovinSplashCheckRunnable(AppLovinManager manager, Activity activity, AdCallback loadCallback) {
    }

    @Override
    public void run() {
    }
}
