package admobads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's splash check (an ad service, not rebuilt): no ad loads, so none shows. */
public final class AdmobSplashCheckRunnable implements Runnable {
    public AdmobSplashCheckRunnable(AdmobManager manager, Activity activity, AdCallback loadCallback) {
    }

    @Override
    public void run() {
    }
}
