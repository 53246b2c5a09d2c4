/*
 * Ad callback for the video wallpaper: however the interstitial ends, it saves path as the live
 * wallpaper path in preferences and then opens the wallpaper chooser. On dismissal it first clears
 * the stored ad, reads the remote flag inter_wallpaper, preloads the next interstitial when that
 * flag is on, and records the show time.
 */
package livewallpaper.fragment;

import androidx.fragment.app.FragmentActivity;

import com.tools.edge.lighting.ledlight.service.live_wallpaper_service.VideoWallpaperService;

import admanager.AdCallback;
import admanager.AdManager;
import ads.AdConfig;
import ads.AdState;
import ads.InterstitialLoadCallback;
import prefs.PrefsUtil;

public final class VideoWallpaperAdCallback extends AdCallback {
    public final LiveWallpaperFragment fragment;
    public final String path;

    @Override
    public final void onAdDismissed() {
        // Cleared before the check below, so a preload starts whenever the flag is on.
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
            // A failure while reading the config is treated as the flag being off, so no ad is
            // preloaded.
            e.printStackTrace();
            interWallpaper = false;
        }
        if (interWallpaper && AdState.interstitialAd == null) {
            AdManager.getInstance().loadInterstitial(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new InterstitialLoadCallback());
        }
        // Recorded only on dismissal. A failed or skipped ad leaves lastShowTime unchanged.
        AdState.lastShowTime = System.currentTimeMillis();
        // The path is stored before the chooser opens, so it is already in preferences when the
        // chooser appears.
        PrefsUtil.shareUtil.setPathLiveWallpaper(path);
        VideoWallpaperService.WallpaperHelper.openWallpaperChooser(activity);
    }

    @Override
    public final void onAdFailedToShow() {
        PrefsUtil.shareUtil.setPathLiveWallpaper(path);
        // requireActivity throws if the fragment has been detached by the time the ad fails.
        VideoWallpaperService.WallpaperHelper.openWallpaperChooser(fragment.requireActivity());
    }

    @Override
    public final void onAdSkipped() {
        PrefsUtil.shareUtil.setPathLiveWallpaper(path);
        // The same save-then-open order as on dismissal, without clearing ad state or preloading.
        VideoWallpaperService.WallpaperHelper.openWallpaperChooser(fragment.requireActivity());
    }

    public VideoWallpaperAdCallback(LiveWallpaperFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

}
