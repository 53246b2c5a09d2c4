package adsdk;

/** Stand-in for the ad library's AdmobLoadCallback (an ad service, not rebuilt): hands events on. */
public class AdmobLoadCallback extends AdCallback {
    public AdmobLoadCallback(AdCallback next) {
        super(next);
    }
}
