package adsdk;

/** Stand-in for the ad library's config (an ad service, not rebuilt). */
public final class AdsConfig {
    /** 0 = AdMob, 1 = AppLovin. */
    public int mediationProvider = 0;
}
