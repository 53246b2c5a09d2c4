package edge.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.tools.edge.lighting.ledlight.service.ComingCallEdgeService;

import databinding.SettingsBinding;
import dialog.OverlayPermissionDialog;
import helper.PermissionHelper;
import prefs.PrefsUtil;

/**
 * Toggles edge lighting for incoming calls. The checks run in this order: overlay permission,
 * phone permissions, then the rationale check. Only after all of them is the call service started.
 */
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
            Context requireContext = owner.requireContext();
            try {
                // A failure to stop is only logged, so the flag is still cleared.
                requireContext.stopService(new Intent(requireContext, ComingCallEdgeService.class));
            } catch (Exception unused) {
                Log.d("!!!!", "stopService: ");
            }
            owner.getShareUtil().putBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL", Boolean.FALSE);
            TextView tvEdge = ((SettingsBinding) owner.getBinding()).tvEdge;
            owner.highlightSelectedItem(tvEdge);
            return;
        }
        Context requireContext2 = owner.requireContext();
        // Only API 23 and up can lack the overlay permission; older devices skip this dialog.
        if (Build.VERSION.SDK_INT >= 23 ? !Settings.canDrawOverlays(requireContext2) : false) {
            if (owner.requireActivity().isFinishing()) {
                return;
            }
            FragmentActivity requireActivity = owner.requireActivity();
            new OverlayPermissionDialog(requireActivity, new EdgeFragment.SecondConfigAction(owner)).show();
            return;
        }
        Context requireContext3 = owner.requireContext();
        boolean e = PermissionHelper.hasPhonePermission(requireContext3);
        if (!e) {
            // With phone permissions missing, they are requested and this tap ends. The service is
            // not started until a later tap.
            ActivityResultLauncher<String[]> launcher = owner.requestPermissionLauncher;
            launcher.launch(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.PROCESS_OUTGOING_CALLS"});
            return;
        }
        // When a rationale is due for READ_PHONE_STATE, the settings dialog is shown instead of
        // starting the service.
        if (owner.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
            FragmentActivity requireActivity2 = owner.requireActivity();
            PermissionHelper.showPermissionSettingDialog(requireActivity2);
            return;
        }
        // Before the call service starts, the photo wallpaper is restored and the overlay service
        // is stopped.
        owner.setWallpaperFromPhoto();
        owner.stopOverlayService();
        Context requireContext4 = owner.requireContext();
        requireContext4.startService(new Intent(requireContext4, ComingCallEdgeService.class));
        owner.highlightSelectedItem(view);
        Context requireContext5 = owner.requireContext();
        // The type is recorded last, after the service start and highlight.
        PrefsUtil.enableEdgeType(requireContext5, "TYPE_EDGE_LIGHT_ON_COMING_CALL");
    }
}
