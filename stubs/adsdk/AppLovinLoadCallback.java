package adsdk;

/** Stand-in for the ad library's AppLovinLoadCallback (an ad service, not rebuilt): hands events on. */
public class AppLovinLoadCallback extends AdCallback {
    public AppLovinLoadCallback(AdCallback next) {
        super(next);
    }
}
