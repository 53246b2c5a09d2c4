/*
 * Switches the color picker to the two-color palette. It relabels the type selector, hides the
 * custom view and dismisses the popup. It then attaches a new ColorAdapter whose clicks go to
 * ColorListUpdateSecond.
 */
package edge.home;

import android.view.View;

import com.tools.edge.lighting.ledlight.R;

import adapter.ColorAdapter;
import app.icons.ColorPalette;

public final class ColorTwoClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public ColorTwoClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.getBinding().viewPickColor.tvColorType.setText(owner.getString(R.string._2_color) + "  ");
        owner.showCustomColorView(false);
        owner.popupWindow.dismiss();
        // Assigning the new adapter to the owner's field matters, because ColorListUpdateSecond
        // reads colorAdapterCustom when a row is tapped.
        owner.colorAdapterCustom = new ColorAdapter();
        owner.colorAdapterCustom.setColors(ColorPalette.twoColors);
        owner.getBinding().viewPickColor.recyclerViewColor.setAdapter(owner.colorAdapterCustom);
        owner.colorAdapterCustom.onColorClick = new ColorListUpdateSecond(owner);
    }
}
