/*
 * Opens the fragment's shared palette popup as a dropdown under the color-type label. The palette
 * and custom listeners dismiss that same popup after a choice.
 */
package edge.home;

import android.view.View;

public final class ShowColorPopupClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public ShowColorPopupClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.popupWindow.showAsDropDown(owner.getBinding().viewPickColor.tvColorType);
    }
}
