package admanager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import admodel.InterstitialAdHolder;
import adsdk.NativeAd;

/** Stand-in for the ad library's manager of loaded ads (an ad service, not rebuilt). */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /** No interstitial ever fills. */
    public void loadInterstitial(Activity activity, String adUnitId, AdCallback callback) {
        callback.onAdFailedToLoad();
    }

    /** A stand-in ad cannot show: the callback hears so and the screen goes on. */
    public void showInterstitial(Activity activity, InterstitialAdHolder ad, AdCallback callback) {
        callback.onAdFailedToShow();
    }

    /** Puts the ad's place in view; a stand-in ad has no content to draw there. */
    public void showNative(Activity activity, NativeAd ad, FrameLayout container, ShimmerFrameLayout shimmer) {
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
        container.setVisibility(View.VISIBLE);
    }
}
