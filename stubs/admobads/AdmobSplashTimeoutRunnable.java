package admobads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's splash timeout (an ad service, not rebuilt). */
public final class AdmobSplashTimeoutRunnable implements Runnable {
    private final AdmobManager manager;
    private final AdCallback loadCallback;

    public AdmobSplashTimeoutRunnable(AdmobManager manager, Activity activity, AdCallback loadCallback) {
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
