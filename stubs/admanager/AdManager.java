package admanager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import adsdk.NativeAd;

/** Stand-in for the ad library's manager of loaded ads (an ad service, not rebuilt). */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /** Puts the ad's place in view; a stand-in ad has no content to draw there. */
    public void showNative(Activity activity, NativeAd ad, FrameLayout container, ShimmerFrameLayout shimmer) {
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
        container.setVisibility(View.VISIBLE);
    }
}
