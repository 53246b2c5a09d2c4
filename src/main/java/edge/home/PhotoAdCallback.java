/*
 * Finishes ApplyPhotoAction's ad path. Whether the interstitial is dismissed or fails to show, it
 * broadcasts UPDATE_ALL_UI_VIEW_EDGE and opens the photo preview. On dismissal it also clears the
 * used ad from AdState and may preload another when the inter_background remote flag is true. It
 * then stamps lastShowTime, which restarts the interval ApplyPhotoAction checks.
 */
package edge.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tools.edge.lighting.ledlight.models.PhotoModel;

import admanager.AdCallback;
import admanager.AdManager;
import ads.AdConfig;
import ads.AdState;
import ads.InterstitialLoadCallback;

public final class PhotoAdCallback extends AdCallback {
    public final EdgeFragment owner;
    public final PhotoModel photo;

    public PhotoAdCallback(EdgeFragment edgeFragment, PhotoModel photoModel) {
        this.owner = edgeFragment;
        this.photo = photoModel;
    }

    @Override // admanager.AdCallback
    public final void onAdDismissed() {
        // Clearing the used ad first makes the null check below pass, so a preload can start.
        AdState.interstitialAd = null;
        FragmentActivity activity = owner.requireActivity();
        boolean interBackground;
        try {
            // Before remote config is ready, or if reading it throws, the flag counts as false and
            // nothing is preloaded.
            if (AdConfig.isReady) {
                interBackground = AdConfig.remoteConfig.getBoolean("inter_background");
            } else {
                interBackground = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            interBackground = false;
        }
        // Preload the next interstitial when remotely enabled
        if (interBackground && AdState.interstitialAd == null) {
            AdManager.getInstance().loadInterstitial(activity, "ca-app-pub-0000000000000000/0000000000", new InterstitialLoadCallback());
        }
        AdState.lastShowTime = System.currentTimeMillis();
        LocalBroadcastManager.getInstance(owner.requireContext()).sendBroadcast(new Intent("UPDATE_ALL_UI_VIEW_EDGE"));
        owner.openPreview(this.photo);
    }

    @Override // admanager.AdCallback
    public final void onAdFailedToShow() {
        // A failed show leaves AdState and lastShowTime untouched, so the next tap checks the same
        // held ad again.
        LocalBroadcastManager.getInstance(owner.requireContext()).sendBroadcast(new Intent("UPDATE_ALL_UI_VIEW_EDGE"));
        owner.openPreview(this.photo);
    }

    @Override // admanager.AdCallback
    public final void onAdShown() {
        // The preview opens once, when the ad is dismissed.
    }
}
