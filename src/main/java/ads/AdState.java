package ads;

import adsdk.NativeAd;

/**
 * The ads loaded so far, kept for the screens that show them.
 */
public final class AdState {
    public static NativeAd nativeLanguage;
    public static NativeAd nativeOnBoarding;

    private AdState() {
    }
}
