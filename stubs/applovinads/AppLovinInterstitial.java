package applovinads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for an AppLovin interstitial (an ad service, not rebuilt): it never fills. */
public final class AppLovinInterstitial {
    public void setListener(AppLovinSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdLoadFailed);
    }
}
