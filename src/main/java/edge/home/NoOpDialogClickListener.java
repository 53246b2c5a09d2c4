/*
 * A dialog button listener that ignores both the dialog and the button index, so the click has no
 * effect of its own.
 */
package edge.home;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
