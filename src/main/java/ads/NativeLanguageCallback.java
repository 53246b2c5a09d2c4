/*
 * Stores each loaded native ad in AdState.nativeLanguage, replacing any earlier one.
 */
package ads;

import adsdk.NativeAd;
import adsdk.NativeAdCallback;

public class NativeLanguageCallback extends NativeAdCallback {
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdState.nativeLanguage = ad;
    }
}
