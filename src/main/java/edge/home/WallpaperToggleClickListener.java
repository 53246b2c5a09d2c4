/*
 * Toggles the wallpaper edge light with the TYPE_EDGE_LIGHT_WALLPAPER flag. When the flag is on,
 * it calls setWallpaperFromPhoto, clears the flag and highlights tvEdge. When it is off and
 * another edge mode is active, it asks for confirmation through PermissionDialog. Otherwise it
 * starts edge lighting, highlights the tapped view and records the mode.
 */
package edge.home;

import android.view.View;

import com.tools.edge.lighting.ledlight.service.EdgeLightingService;

import dialog.PermissionDialog;
import prefs.PrefsUtil;

public final class WallpaperToggleClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public WallpaperToggleClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        if (owner.getShareUtil().getBoolean("TYPE_EDGE_LIGHT_WALLPAPER")) {
            owner.setWallpaperFromPhoto();
            owner.getShareUtil().putBoolean("TYPE_EDGE_LIGHT_WALLPAPER", Boolean.FALSE);
            owner.highlightSelectedItem(owner.getBinding().tvEdge);
            return;
        }
        if (owner.isAnyEdgeModeActive()) {
            // On a finishing activity no dialog is shown and the tap is dropped.
            if (owner.requireActivity().isFinishing()) {
                return;
            }
            // EdgeAction keeps the tapped view for the later highlight.
            new PermissionDialog(owner.requireActivity(), new EdgeFragment.EdgeAction(owner, view)).show();
            return;
        }
        EdgeLightingService.EdgeLightingHelper.start(owner.requireContext());
        owner.highlightSelectedItem(view);
        PrefsUtil.enableEdgeType(owner.requireContext(), "TYPE_EDGE_LIGHT_WALLPAPER");
    }
}
