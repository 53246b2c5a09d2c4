package livewallpaper.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tools.edge.lighting.ledlight.service.live_wallpaper_service.VideoWallpaperService;

import admanager.AdCallback;
import admanager.AdManager;
import ads.AdConfig;
import ads.AdState;
import ads.InterstitialLoadCallback;
import prefs.PrefsUtil;

/**
 * Every outcome, whether dismissed, failed or skipped, saves the path and opens the wallpaper
 * chooser. Only dismissal touches shared ad state.
 */
public final class VideoWallpaperAdCallback extends AdCallback {
    public final LiveWallpaperFragment fragment;
    public final String path;

    @Override
    public final void onAdDismissed() {
        // Cleared first, so the null check below always passes and a new interstitial is requested
        // whenever the remote flag is on.
        AdState.interstitialAd = null;
        Fragment fragment = this.fragment;
        FragmentActivity requireActivity = fragment.requireActivity();
        boolean isNoti;
        try {
            // The flag counts as false when remote config is not ready or reading it throws.
            if (AdConfig.isReady) {
                isNoti = AdConfig.remoteConfig.getBoolean("inter_wallpaper");
            } else {
                isNoti = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isNoti = false;
        }
        if (isNoti && AdState.interstitialAd == null) {
            AdManager.getInstance().loadInterstitial(requireActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new InterstitialLoadCallback());
        }
        // Recorded only on dismissal. A failed or skipped ad leaves lastShowTime unchanged.
        AdState.lastShowTime = System.currentTimeMillis();
        PrefsUtil.shareUtil.setPathLiveWallpaper(path);
        FragmentActivity chooserActivity = fragment.requireActivity();
        VideoWallpaperService.WallpaperHelper.openWallpaperChooser(chooserActivity);
    }

    @Override
    public final void onAdFailedToShow() {
        PrefsUtil.shareUtil.setPathLiveWallpaper(path);
        FragmentActivity requireActivity = fragment.requireActivity();
        VideoWallpaperService.WallpaperHelper.openWallpaperChooser(requireActivity);
    }

    @Override
    public final void onAdSkipped() {
        PrefsUtil.shareUtil.setPathLiveWallpaper(path);
        FragmentActivity requireActivity = fragment.requireActivity();
        VideoWallpaperService.WallpaperHelper.openWallpaperChooser(requireActivity);
    }

    public VideoWallpaperAdCallback(LiveWallpaperFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

}
