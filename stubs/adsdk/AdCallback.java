package adsdk;

/**
 * Stand-in for the ad library's callback (an ad service, not rebuilt). A callback made with a next
 * one hands each event on to it.
 */
public class AdCallback {
    private final AdCallback next;

    public AdCallback() {
        this(null);
    }

    public AdCallback(AdCallback next) {
        this.next = next;
    }

    /** The ad flow is over: the screen goes on. */
    public void onNextAction() {
        if (next != null) {
            next.onNextAction();
        }
    }

    public void onAdClosed() {
        if (next != null) {
            next.onAdClosed();
        }
    }
}
