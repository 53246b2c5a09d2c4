package edge.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tools.edge.lighting.ledlight.service.OverlayEdgeService;

import databinding.SettingsBinding;
import dialog.OverlayPermissionDialog;
import dialog.PermissionDialog;
import prefs.PrefsUtil;

/**
 * Toggles the overlay edge mode. Drawing over other apps needs the overlay permission, so it is
 * checked before the service starts.
 */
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
            Context requireContext = owner.requireContext();
            // A failure to stop is only logged, so the flag is still cleared and the highlight
            // still moves.
            try {
                requireContext.stopService(new Intent(requireContext, OverlayEdgeService.class));
            } catch (Exception unused) {
                Log.d("!!!!", "stopService: ");
            }
            owner.getShareUtil().putBoolean("TYPE_EDGE_LIGHT_OVERLAY", Boolean.FALSE);
            TextView tvEdge = ((SettingsBinding) owner.getBinding()).tvEdge;
            owner.highlightSelectedItem(tvEdge);
            return;
        }
        Context requireContext2 = owner.requireContext();
        // Before API 23 the overlay permission has no runtime check, so it counts as granted.
        boolean i = Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(requireContext2) : true;
        if (!i) {
            FragmentActivity requireActivity = owner.requireActivity();
            // Without the permission the tap ends at this dialog. ConfigAction runs the follow-up.
            new OverlayPermissionDialog(requireActivity, new EdgeFragment.ConfigAction(owner)).show();
            return;
        }
        if (owner.isAnyEdgeModeActive()) {
            // Showing a dialog on a finishing activity fails, so the tap is dropped.
            if (owner.requireActivity().isFinishing()) {
                return;
            }
            Context requireContext3 = owner.requireContext();
            // When another edge service is active the user confirms first. OverlaySelectAction
            // keeps the tapped view.
            new PermissionDialog(requireContext3, new EdgeFragment.OverlayAction(owner, view)).show();
            return;
        }
        Context requireContext4 = owner.requireContext();
        requireContext4.startService(new Intent(requireContext4, OverlayEdgeService.class));
        owner.highlightSelectedItem(view);
        Context requireContext5 = owner.requireContext();
        // The type is recorded only after the start call returns.
        PrefsUtil.enableEdgeType(requireContext5, "TYPE_EDGE_LIGHT_OVERLAY");
    }
}
