package adcheck;

import android.app.Activity;

/** Stand-in for the ad library's check whether a splash ad may load (an ad service, not rebuilt). */
public final class AdCheck {
    public static boolean canLoadSplashAd(Activity activity) {
        return !activity.isFinishing();
    }
}
