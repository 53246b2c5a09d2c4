package ads;

import admodel.InterstitialAdHolder;
import adsdk.NativeAd;

/**
 * The ads loaded so far, kept for the screens that show them.
 */
public final class AdState {
    public static NativeAd nativeLanguage;
    public static NativeAd nativeOnBoarding;
    public static NativeAd nativeHome1;
    public static NativeAd nativeHome2;
    public static InterstitialAdHolder interstitialAd;
    /** When the last interstitial was shown, in ms. */
    public static long lastShowTime;
    /** The screen to tell when its ads change. */
    public static AdsAwareScreen adsListener;

    private AdState() {
    }
}
