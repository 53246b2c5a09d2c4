package admobads;

import android.app.Activity;

import adsdk.AdCallback;

/** Stand-in for the ad library's splash load callback (an ad service, not rebuilt). */
public final class AdmobSplashLoadCallback {
    private final AdmobManager manager;
    private final AdCallback loadCallback;

    public AdmobSplashLoadCallback(AdmobManager manager, Activity activity, AdCallback loadCallback) {
        this.manager = manager;
        this.loadCallback = loadCallback;
    }

    /** Loading ended without an ad: unless the timeout already went on, the screen goes on now. */
    public void onAdFailedToLoad() {
        manager.isShowLoadingSplash = false;
        if (manager.timeoutHandler != null) {
            manager.timeoutHandler.removeCallbacks(manager.timeoutRunnable);
        }
        if (!manager.isTimeout) {
            loadCallback.onNextAction();
        }
    }
}
