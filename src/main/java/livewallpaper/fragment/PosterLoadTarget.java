package livewallpaper.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.tools.edge.lighting.ledlight.R;

import bindings.ItemLiveWallpaperBinding;
import imageload.LoadListener;
import viewutils.Views;

/**
 * Whether the load fails or succeeds, the item's progress bar is hidden. The binding must be an
 * ItemLiveWallpaperBinding, or the cast throws.
 */
public final class PosterLoadTarget implements LoadListener<Drawable> {
    public final ViewDataBinding binding;

    public PosterLoadTarget(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onLoadFailed() {
        ProgressBar progress = ((ItemLiveWallpaperBinding) binding).progress;
        Views.hide(progress);
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        ItemLiveWallpaperBinding binding = (ItemLiveWallpaperBinding) this.binding;
        binding.image.setImageResource(R.drawable.bgr);
        ProgressBar progress = binding.progress;
        Views.hide(progress);
    }

}
