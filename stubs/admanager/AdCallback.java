package admanager;

import admodel.InterstitialAdHolder;

/** Stand-in for the ad library's full-screen ad callback (an ad service, not rebuilt). */
public abstract class AdCallback {
    public void onInterstitialLoaded(InterstitialAdHolder ad) {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdSkipped() {
    }
}
