package edge.home;

import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import app.icons.ColorPalette;
import databinding.SettingsBinding;

/**
 * Puts the colour chosen in the picker into slot index of the custom list and shows it on that
 * slot's button; SaveColorsClickListener stores the list.
 */
public final class ColorPickedAction implements ColorPickerClickListener {
    public final int index;
    public final EdgeFragment owner;

    public ColorPickedAction(int index, EdgeFragment edgeFragment) {
        this.index = index;
        this.owner = edgeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        ColorPalette.listColor.set(index, String.format("#%08X", selectedColor));
        SettingsBinding.PickColor pickColor = owner.getBinding().viewPickColor;
        View button = index == 1 ? pickColor.btnColor1 : index == 2 ? pickColor.btnColor2 : pickColor.btnColor3;
        button.setBackgroundColor(selectedColor);
    }
}
