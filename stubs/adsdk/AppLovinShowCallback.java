package adsdk;

/** Stand-in for the ad library's AppLovinShowCallback (an ad service, not rebuilt): hands events on. */
public class AppLovinShowCallback extends AdCallback {
    public AppLovinShowCallback(AdCallback next) {
        super(next);
    }
}
