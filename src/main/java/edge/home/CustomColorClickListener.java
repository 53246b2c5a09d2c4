/*
 * Switches the color-type selector to custom mode: it sets the label, shows the custom color view
 * and closes the palette popup.
 */
package edge.home;

import android.view.View;

import com.tools.edge.lighting.ledlight.R;

/**
 * Selects custom mode. It passes true to showCustomColorView, unlike the fixed palettes.
 */
public final class CustomColorClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public CustomColorClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.getBinding().viewPickColor.tvColorType.setText(owner.getString(R.string.custom) + "  ");
        owner.showCustomColorView(true);
        // This leaves colorAdapterCustom and its click handler as they were, unlike the palette
        // listeners.
        owner.popupWindow.dismiss();
    }
}
