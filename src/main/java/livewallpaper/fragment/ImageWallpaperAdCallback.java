/*
 * Ad callback that applies the image wallpaper at path once the interstitial ends, whether it was
 * dismissed, failed to show or was skipped. On dismissal it also reads the remote flag
 * inter_wallpaper, preloads the next interstitial when that flag is set, and records the show
 * time.
 */
package livewallpaper.fragment;

import androidx.fragment.app.FragmentActivity;

import admanager.AdCallback;
import admanager.AdManager;
import ads.AdConfig;
import ads.AdState;
import ads.InterstitialLoadCallback;

public final class ImageWallpaperAdCallback extends AdCallback {
    public final LiveWallpaperFragment fragment;
    public final String path;

    @Override
    public final void onAdDismissed() {
        // The ad slot is cleared first, so the null check below holds whenever the flag is on.
        AdState.interstitialAd = null;
        FragmentActivity activity = fragment.requireActivity();
        boolean interWallpaper;
        try {
            if (AdConfig.isReady) {
                interWallpaper = AdConfig.remoteConfig.getBoolean("inter_wallpaper");
            } else {
                interWallpaper = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            interWallpaper = false;
        }
        if (interWallpaper && AdState.interstitialAd == null) {
            AdManager.getInstance().loadInterstitial(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new InterstitialLoadCallback());
        }
        // Only dismissal updates lastShowTime; the failed and skipped paths apply the wallpaper
        // without touching ad state.
        AdState.lastShowTime = System.currentTimeMillis();
        fragment.applyWallpaper(path);
    }

    @Override
    public final void onAdFailedToShow() {
        fragment.applyWallpaper(path);
    }

    @Override
    public final void onAdSkipped() {
        fragment.applyWallpaper(path);
    }

    public ImageWallpaperAdCallback(LiveWallpaperFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

}
