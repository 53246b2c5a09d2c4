package applovinads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's AppLovin splash show (an ad service, not rebuilt): no ad loads, so none shows. */
public final class AppLovinSplashShowRunnable implements Runnable {
    public AppLovinSplashShowRunnable(Activity activity, AdCallback showCallback) {
    }

    @Override
    public void run() {
    }
}
