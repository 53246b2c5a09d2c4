package adsdk;

/** Stand-in for a loaded native ad (an ad service, not rebuilt; none ever loads here). */
public final class NativeAd {
}
