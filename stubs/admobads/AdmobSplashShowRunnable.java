package admobads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's splash show (an ad service, not rebuilt): no ad loads, so none shows. */
public final class AdmobSplashShowRunnable implements Runnable {
    public AdmobSplashShowRunnable(AdmobManager manager, Activity activity, AdCallback showCallback) {
    }

    @Override
    public void run() {
    }
}
