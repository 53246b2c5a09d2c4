package livewallpaper.fragment;

import androidx.fragment.app.FragmentActivity;

import adloading.FullScreenAdCallback;
import adloading.InterstitialLoader;
import ads.AdConfig;
import ads.AdState;
import ads.InterstitialLoadListener;

/**
 * Every outcome ends in applyWallpaper(path). Dismissal also clears the shown ad, may preload the
 * next one and records the time.
 */
public final class ImageWallpaperAdCallback extends FullScreenAdCallback {
    public final LiveWallpaperFragment fragment;
    public final String path;

    @Override
    public final void onAdDismissed() {
        // Cleared first, so the null check below always passes once the remote flag is on.
        AdState.loadedAd = null;
        LiveWallpaperFragment liveWallpaperFragment = this.fragment;
        FragmentActivity requireActivity = liveWallpaperFragment.requireActivity();
        boolean isNoti;
        try {
            // Missing or failing remote config means no preload.
            if (AdConfig.remoteConfigReady) {
                isNoti = AdConfig.remoteConfig.getBoolean("inter_wallpaper");
            } else {
                isNoti = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isNoti = false;
        }
        if (isNoti && AdState.loadedAd == null) {
            InterstitialLoader.getInstance().load(requireActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new InterstitialLoadListener());
        }
        // Set only on dismissal, never when the ad fails or is skipped.
        AdState.lastShownTime = System.currentTimeMillis();
        int defaultFlag = LiveWallpaperFragment.DEFAULT_FLAG;
        liveWallpaperFragment.applyWallpaper(path);
    }

    @Override
    public final void onAdFailedToShow() {
        int defaultFlag = LiveWallpaperFragment.DEFAULT_FLAG;
        fragment.applyWallpaper(path);
    }

    @Override
    public final void onAdSkipped() {
        int defaultFlag = LiveWallpaperFragment.DEFAULT_FLAG;
        fragment.applyWallpaper(path);
    }

    public ImageWallpaperAdCallback(LiveWallpaperFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

}
