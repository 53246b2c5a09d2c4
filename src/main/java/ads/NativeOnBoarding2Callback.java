package ads;

/** The onboarding "_2" unit fills the same slot. */
public final class NativeOnBoarding2Callback extends NativeOnBoardingCallback {
}
