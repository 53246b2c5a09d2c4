package admobads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad library's AdMob manager (an ad service, not rebuilt): no ad ever fills. */
public final class AdmobManager {
    private static final AdmobManager instance = new AdmobManager();
    public boolean isSplashShowed;
    public boolean isTimeout;
    public boolean isShowLoadingSplash;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public static AdmobManager getInstance() {
        return instance;
    }

    /** The request fails, reported on the main thread as a network answer would be. */
    public static void loadInterstitial(Activity activity, String adUnitId, AdmobSplashLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onAdFailedToLoad);
    }
}
