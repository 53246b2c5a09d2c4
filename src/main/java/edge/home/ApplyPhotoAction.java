package edge.home;

import android.content.Intent;

import com.tools.edge.lighting.ledlight.models.PhotoModel;

import admanager.AdManager;
import admodel.InterstitialAdHolder;
import ads.AdConfig;
import ads.AdState;

/**
 * Applies a chosen photo. An interstitial is shown first when one is ready and the interval has
 * passed. Otherwise the preview opens directly.
 */
public final class ApplyPhotoAction extends rh.l_2 implements qh.a_2 {
    public final EdgeFragment owner;
    public final PhotoModel photo;

    public ApplyPhotoAction(EdgeFragment edgeFragment, PhotoModel photoModel) {
        super(0);
        this.owner = edgeFragment;
        this.photo = photoModel;
    }

    @Override // qh.a_2
    public final Object d() {
        int i = EdgeFragment.DEFAULT_FLAG;
        EdgeFragment edgeFragment = this.owner;
        edgeFragment.getClass();
        InterstitialAdHolder interstitialAd = AdState.interstitialAd;
        PhotoModel photo = this.photo;
        // Show an interstitial first when one is ready and the minimum interval has passed
        if (interstitialAd != null && interstitialAd.isReady()) {
            // The interval is in seconds. With 30, an ad shows only if lastShowTime is at least
            // 30000 ms in the past.
            if (AdState.lastShowTime <= System.currentTimeMillis() - AdConfig.getInterInterval() * 1000) {
                AdManager.getInstance().showInterstitial(edgeFragment.requireActivity(), AdState.interstitialAd, new PhotoAdCallback(edgeFragment, photo));
                // The ad path returns here. The UI update and preview then come from
                // PhotoAdCallback.
                return fh.q_2.a;
            }
        }
        l1.a_2.a(edgeFragment.requireContext()).c(new Intent("UPDATE_ALL_UI_VIEW_EDGE"));
        edgeFragment.openPreview(photo);
        return fh.q_2.a;
    }
}
