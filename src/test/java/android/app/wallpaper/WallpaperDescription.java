package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its method signatures;
 * android-all for SDK 35 lacks it, so without it no WallpaperManager call can run in the tests.
 */
public final class WallpaperDescription {
}
