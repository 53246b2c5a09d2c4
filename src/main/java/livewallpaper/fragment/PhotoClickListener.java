/*
 * Click handler bound to one list item that passes its photo and position to the adapter's
 * itemClickListener.
 */
package livewallpaper.fragment;

import android.view.View;

import com.tools.edge.lighting.ledlight.models.PhotoModel;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoModel photo;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The listener is read when the click happens, not when the item was bound, so one set
        // later still gets clicks; while it is null, clicks do nothing.
        Function2<? super PhotoModel, ? super Integer, Unit> listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(this.photo, this.position);
        }
    }

    public PhotoClickListener(PhotoAdapter adapter, PhotoModel photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

}
