package ads;

/** A screen that shows ads from AdState. */
public interface AdsAwareScreen {
    void updateAdsVisibility();

    void reloadAds();
}
