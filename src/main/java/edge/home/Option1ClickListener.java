/*
 * Click listener that asks the owning fragment to show its color picker for option 1. The number
 * is passed as is to showColorPicker.
 */
package edge.home;

import android.view.View;

public final class Option1ClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public Option1ClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.showColorPicker(1);
    }
}
