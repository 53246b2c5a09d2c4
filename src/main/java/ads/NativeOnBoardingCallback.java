/*
 * Stores each loaded native ad in AdState.nativeOnBoarding, replacing any earlier one.
 */
package ads;

import adsdk.NativeAd;
import adsdk.NativeAdCallback;

public class NativeOnBoardingCallback extends NativeAdCallback {
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdState.nativeOnBoarding = ad;
    }
}
