/*
 * Click listener that forwards a tap to the owning fragment as showColorPicker(3). It keeps no
 * state beyond its owner.
 */
package edge.home;

import android.view.View;

public final class Option3ClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public Option3ClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        owner.showColorPicker(3);
    }
}
