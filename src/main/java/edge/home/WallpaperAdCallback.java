/*
 * Ad callback for the wallpaper path. Whether the interstitial is dismissed or fails to show, it
 * starts edge lighting through EdgeLightingService.EdgeLightingHelper.start. Dismissal also clears
 * AdState's held ad, may preload another when the remote inter_background flag is true, and
 * records lastShowTime for the interval check.
 */
package edge.home;

import androidx.fragment.app.FragmentActivity;

import com.tools.edge.lighting.ledlight.service.EdgeLightingService;

import admanager.AdCallback;
import admanager.AdManager;
import ads.AdConfig;
import ads.AdState;
import ads.InterstitialLoadCallback;

public final class WallpaperAdCallback extends AdCallback {
    public final EdgeFragment owner;

    public WallpaperAdCallback(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // admanager.AdCallback
    public final void onAdDismissed() {
        AdState.interstitialAd = null;
        FragmentActivity activity = owner.requireActivity();
        boolean interBackground;
        try {
            // If remote config is not ready or reading it throws, the preload is skipped.
            if (AdConfig.isReady) {
                interBackground = AdConfig.remoteConfig.getBoolean("inter_background");
            } else {
                interBackground = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            interBackground = false;
        }
        // Preload the next interstitial when remotely enabled
        if (interBackground && AdState.interstitialAd == null) {
            AdManager.getInstance().loadInterstitial(activity, "ca-app-pub-0000000000000000/0000000000", new InterstitialLoadCallback());
        }
        // The timestamp restarts the minimum-interval window that gates the next interstitial.
        AdState.lastShowTime = System.currentTimeMillis();
        EdgeLightingService.EdgeLightingHelper.start(owner.requireContext());
    }

    @Override // admanager.AdCallback
    public final void onAdFailedToShow() {
        // A failed show skips every AdState update and starts edge lighting straight away.
        EdgeLightingService.EdgeLightingHelper.start(this.owner.requireContext());
    }

    @Override // admanager.AdCallback
    public final void onAdShown() {
        // The wallpaper chooser opens once, when the ad is dismissed.
    }
}
