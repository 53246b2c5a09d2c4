package adsdk;

/** Stand-in for the ad library's AdmobShowCallback (an ad service, not rebuilt): hands events on. */
public class AdmobShowCallback extends AdCallback {
    public AdmobShowCallback(AdCallback next) {
        super(next);
    }
}
