/*
 * Switches the color picker to the four-color palette. It relabels the type selector, hides the
 * custom view and closes the popup. It then installs a new ColorAdapter whose clicks go to
 * ColorListUpdateFourth.
 */
package edge.home;

import android.view.View;

import com.tools.edge.lighting.ledlight.R;

import adapter.ColorAdapter;
import app.icons.ColorPalette;

public final class ColorFourClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public ColorFourClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.getBinding().viewPickColor.tvColorType.setText(owner.getString(R.string._4_color) + "  ");
        owner.showCustomColorView(false);
        owner.popupWindow.dismiss();
        // A new adapter replaces the owner's previous one, so later setSelectedPosition calls from
        // the click handler mark this palette's rows.
        owner.colorAdapterCustom = new ColorAdapter();
        owner.colorAdapterCustom.setColors(ColorPalette.fourColors);
        owner.getBinding().viewPickColor.recyclerViewColor.setAdapter(owner.colorAdapterCustom);
        owner.colorAdapterCustom.onColorClick = new ColorListUpdateFourth(owner);
    }
}
