package edge.home;

import com.flask.colorpicker.OnColorSelectedListener;

import android.content.Context;

import helper.PermissionHelper;

/**
 * Color-picker callback that only logs the chosen value and stores nothing.
 */
public final class ColorSelectListener implements OnColorSelectedListener {
    public final EdgeFragment owner;

    public ColorSelectListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override
    public final void onColorSelected(int i) {
        handleColorSelected(this.owner, i);
    }

    public static final void handleColorSelected(EdgeFragment owner, int i) {
        Context requireContext = owner.requireContext();
        // The full ARGB int is printed, e.g. opaque red 0xFFFF0000 logs as "ffff0000".
        PermissionHelper.logDebug(requireContext, "onColorSelected: 0x" + Integer.toHexString(i));
    }
}
