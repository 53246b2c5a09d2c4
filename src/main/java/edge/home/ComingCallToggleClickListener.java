/*
 * Toggles the incoming-call edge light. If the TYPE_EDGE_LIGHT_ON_COMING_CALL flag is on, it stops
 * ComingCallEdgeService, clears the flag and moves the highlight back to tvEdge. Otherwise it runs
 * a chain of checks (overlay permission, phone permissions, permission rationale). Each failing
 * check shows a dialog or a permission request and returns. Only when every check passes does it
 * start the service, highlight the tapped view and record the mode through
 * PrefsUtil.enableEdgeType.
 */
package edge.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.tools.edge.lighting.ledlight.service.ComingCallEdgeService;

import dialog.OverlayPermissionDialog;
import helper.PermissionHelper;
import prefs.PrefsUtil;

public final class ComingCallToggleClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public ComingCallToggleClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        if (owner.getShareUtil().getBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL")) {
            Context context = owner.requireContext();
            try {
                // A failure to stop the service is only logged, so the flag below is still
                // cleared.
                context.stopService(new Intent(context, ComingCallEdgeService.class));
            } catch (Exception ignored) {
                Log.d("!!!!", "stopService: ");
            }
            owner.getShareUtil().putBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL", Boolean.FALSE);
            owner.highlightSelectedItem(owner.getBinding().tvEdge);
            return;
        }
        // Before API 23 (M) there is no runtime overlay check, so this branch is skipped there.
        // The dialog is never shown on a finishing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !Settings.canDrawOverlays(owner.requireContext()) : false) {
            if (owner.requireActivity().isFinishing()) {
                return;
            }
            new OverlayPermissionDialog(owner.requireActivity(), new EdgeFragment.SecondConfigAction(owner)).show();
            return;
        }
        if (!PermissionHelper.hasPhonePermission(owner.requireContext())) {
            // Both phone permissions are requested together, and the result goes to the fragment's
            // launcher; the service does not start on this tap.
            owner.requestPermissionLauncher.launch(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.PROCESS_OUTGOING_CALLS"});
            return;
        }
        if (owner.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
            PermissionHelper.showPermissionSettingDialog(owner.requireActivity());
            return;
        }
        // These owner calls run before the service starts.
        owner.setWallpaperFromPhoto();
        owner.stopOverlayService();
        Context context = owner.requireContext();
        context.startService(new Intent(context, ComingCallEdgeService.class));
        owner.highlightSelectedItem(view);
        PrefsUtil.enableEdgeType(owner.requireContext(), "TYPE_EDGE_LIGHT_ON_COMING_CALL");
    }
}
