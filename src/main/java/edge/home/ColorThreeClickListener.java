/*
 * Switches the color picker to the three-color palette. It sets the label, hides the custom view,
 * closes the popup, and installs a new ColorAdapter whose clicks go to ColorListUpdateThird.
 */
package edge.home;

import android.view.View;

import com.tools.edge.lighting.ledlight.R;

import adapter.ColorAdapter;
import app.icons.ColorPalette;

public final class ColorThreeClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public ColorThreeClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.getBinding().viewPickColor.tvColorType.setText(owner.getString(R.string._3_color) + "  ");
        owner.showCustomColorView(false);
        owner.popupWindow.dismiss();
        // The new adapter replaces the owner's field, and the click handler reads that field, so
        // selection marks follow this palette.
        owner.colorAdapterCustom = new ColorAdapter();
        owner.colorAdapterCustom.setColors(ColorPalette.threeColors);
        owner.getBinding().viewPickColor.recyclerViewColor.setAdapter(owner.colorAdapterCustom);
        owner.colorAdapterCustom.onColorClick = new ColorListUpdateThird(owner);
    }
}
