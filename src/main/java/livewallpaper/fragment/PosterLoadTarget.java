/*
 * Glide listener that hides the list item's progress view when the thumbnail load ends, on success
 * or failure. It assumes the binding is an ItemLiveWallpaperBinding.
 */
package livewallpaper.fragment;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import com.tools.edge.lighting.ledlight.R;

import databinding.ItemLiveWallpaperBinding;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import viewext.Views;

public final class PosterLoadTarget implements RequestListener<Drawable> {
    public final ViewDataBinding binding;

    public PosterLoadTarget(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Views.hide(((ItemLiveWallpaperBinding) binding).progress);
        // Returning false lets Glide go on with its own failure handling, which shows the error
        // drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ItemLiveWallpaperBinding binding = (ItemLiveWallpaperBinding) this.binding;
        // Returning false below lets Glide go on to put the loaded drawable into the target, which
        // replaces this bgr image.
        binding.image.setImageResource(R.drawable.bgr);
        Views.hide(binding.progress);
        return false;
    }

}
