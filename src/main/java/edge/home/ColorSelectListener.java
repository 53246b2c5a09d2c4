/*
 * Receives colors picked on the color wheel and only logs each one, in hex, through
 * PermissionHelper.logDebug; it changes no state.
 */
package edge.home;

import com.flask.colorpicker.OnColorSelectedListener;

import helper.PermissionHelper;

public final class ColorSelectListener implements OnColorSelectedListener {
    public final EdgeFragment owner;

    public ColorSelectListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override
    public final void onColorSelected(int selectedColor) {
        handleColorSelected(this.owner, selectedColor);
    }

    public static final void handleColorSelected(EdgeFragment owner, int selectedColor) {
        // Example: opaque red, int 0xFFFF0000, is logged as "onColorSelected: 0xffff0000", because
        // toHexString prints lowercase digits and no leading zeros.
        PermissionHelper.logDebug(owner.requireContext(), "onColorSelected: 0x" + Integer.toHexString(selectedColor));
    }
}
