/*
 * Opens the preview for one photo, and may show an interstitial ad first. When AdState holds a
 * ready interstitial and enough time has passed since AdState.lastShowTime, the ad is shown and
 * PhotoAdCallback does the preview work later. Otherwise it broadcasts UPDATE_ALL_UI_VIEW_EDGE and
 * opens the preview at once.
 */
package edge.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.content.Intent;

import com.tools.edge.lighting.ledlight.models.PhotoModel;

import admanager.AdManager;
import admodel.InterstitialAdHolder;
import ads.AdConfig;
import ads.AdState;

public final class ApplyPhotoAction extends Lambda<Unit> implements Function0<Unit> {
    public final EdgeFragment owner;
    public final PhotoModel photo;

    public ApplyPhotoAction(EdgeFragment edgeFragment, PhotoModel photoModel) {
        super(0);
        this.owner = edgeFragment;
        this.photo = photoModel;
    }

    @Override
    public final Unit invoke() {
        InterstitialAdHolder interstitialAd = AdState.interstitialAd;
        // Show an interstitial first when one is ready and the minimum interval has passed
        if (interstitialAd != null && interstitialAd.isReady()) {
            // The interval is multiplied by 1000 to compare in milliseconds. Example: with an
            // interval of 30, an ad last shown 20 seconds ago fails this check, so control falls
            // through to the direct preview.
            if (AdState.lastShowTime <= System.currentTimeMillis() - AdConfig.getAdInterval() * 1000) {
                AdManager.getInstance().showInterstitial(owner.requireActivity(), AdState.interstitialAd, new PhotoAdCallback(owner, photo));
                // Returning here leaves the broadcast and the preview to PhotoAdCallback.
                return Unit.INSTANCE;
            }
        }
        LocalBroadcastManager.getInstance(owner.requireContext()).sendBroadcast(new Intent("UPDATE_ALL_UI_VIEW_EDGE"));
        owner.openPreview(photo);
        return Unit.INSTANCE;
    }
}
