package ads;

import admanager.AdCallback;
import admodel.InterstitialAdHolder;

/** Keeps a loaded interstitial in AdState until it is shown. */
public final class InterstitialLoadCallback extends AdCallback {
    @Override
    public void onInterstitialLoaded(InterstitialAdHolder ad) {
        AdState.interstitialAd = ad;
    }
}
