package livewallpaper.fragment;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.tools.edge.lighting.ledlight.R;
import com.tools.edge.lighting.ledlight.app.GlobalApp;
import com.tools.edge.lighting.ledlight.models.PhotoModel;

import databinding.ItemLiveWallpaperBinding;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import ui.BaseBindingAdapter;

public final class PhotoAdapter extends BaseBindingAdapter {
    public Function2<? super PhotoModel, ? super Integer, Unit> itemClickListener;

    /**
     * The activity argument is ignored. The context used in bindItem comes from the base adapter.
     */
    public PhotoAdapter(FragmentActivity activity) {}

    @Override
    public final int getLayoutId() {
        return R.layout.item_live_wallpaper;
    }

    @Override
    public final void bindListeners(ViewDataBinding binding, Object item, int position) {
        PhotoModel photo = (PhotoModel) item;
        // Bindings of any other type get no click listener.
        if (binding instanceof ItemLiveWallpaperBinding) {
            binding.getRoot().setOnClickListener(new PhotoClickListener(this, photo, position));
        }
    }

    @Override
    public final void setupItemView(ViewDataBinding binding) {
        if (binding instanceof ItemLiveWallpaperBinding) {
            // Item size comes from screen width with integer division. At 1080 px the width is 32%
            // and the height is 40%, giving 345 x 432 px. Margins are raw pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((GlobalApp.screenWidth * 32) / 100, (GlobalApp.screenWidth * 40) / 100);
            layoutParams.setMargins(5, 10, 5, 10);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item, int position) {
        PhotoModel photo = (PhotoModel) item;
        if (binding instanceof ItemLiveWallpaperBinding) {
            // With no context, nothing is loaded. The URL is a fixed prefix plus the thumb name,
            // and PosterLoadTarget hides the spinner once the load ends.
            // bgr shows while it loads and when it fails; it is handed over as a drawable, as
            // Glide's resource id path needs AppCompat, which the app does not use.
            if (context != null) {
                Drawable bgr = context.getDrawable(R.drawable.bgr);
                Glide.with(context).load("https://media.example/edge-lighting/" + photo.getThumb()).placeholder(bgr).error(bgr).listener(new PosterLoadTarget(binding)).into(((ItemLiveWallpaperBinding) binding).image);
            }
        }
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }
}
