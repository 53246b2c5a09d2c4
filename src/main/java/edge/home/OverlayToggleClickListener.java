/*
 * Toggles the overlay edge light. If TYPE_EDGE_LIGHT_OVERLAY is on, it stops OverlayEdgeService,
 * clears the flag and highlights tvEdge. If it is off, overlay permission is required first, or
 * OverlayPermissionDialog is shown. If another edge mode is active, the choice is deferred to a
 * PermissionDialog that carries OverlayAction. Otherwise it starts the service, highlights the
 * tapped view and records the mode.
 */
package edge.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.tools.edge.lighting.ledlight.service.OverlayEdgeService;

import dialog.OverlayPermissionDialog;
import dialog.PermissionDialog;
import prefs.PrefsUtil;

public final class OverlayToggleClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public OverlayToggleClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        if (owner.getShareUtil().getBoolean("TYPE_EDGE_LIGHT_OVERLAY")) {
            Context context = owner.requireContext();
            try {
                // Stop errors are logged and swallowed so the flag is still turned off.
                context.stopService(new Intent(context, OverlayEdgeService.class));
            } catch (Exception ignored) {
                Log.d("!!!!", "stopService: ");
            }
            owner.getShareUtil().putBoolean("TYPE_EDGE_LIGHT_OVERLAY", Boolean.FALSE);
            owner.highlightSelectedItem(owner.getBinding().tvEdge);
            return;
        }
        // Below API 23 there is no runtime overlay check, so permission counts as granted.
        boolean canDrawOverlays = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(owner.requireContext()) : true;
        if (!canDrawOverlays) {
            // ConfigAction goes to the permission dialog, and this tap ends without starting the
            // service.
            new OverlayPermissionDialog(owner.requireActivity(), new EdgeFragment.ConfigAction(owner)).show();
            return;
        }
        if (owner.isAnyEdgeModeActive()) {
            if (owner.requireActivity().isFinishing()) {
                return;
            }
            // When another edge service is active the user confirms first. OverlayAction keeps the
            // tapped view.
            new PermissionDialog(owner.requireContext(), new EdgeFragment.OverlayAction(owner, view)).show();
            return;
        }
        Context context = owner.requireContext();
        // The service starts before enableEdgeType records the mode, and only after every check
        // has passed.
        context.startService(new Intent(context, OverlayEdgeService.class));
        owner.highlightSelectedItem(view);
        PrefsUtil.enableEdgeType(owner.requireContext(), "TYPE_EDGE_LIGHT_OVERLAY");
    }
}
