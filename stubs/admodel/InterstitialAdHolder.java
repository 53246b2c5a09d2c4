package admodel;

/** Stand-in for a loaded interstitial ad (an ad service, not rebuilt; none ever loads here). */
public final class InterstitialAdHolder {
    public boolean isReady() {
        return false;
    }
}
