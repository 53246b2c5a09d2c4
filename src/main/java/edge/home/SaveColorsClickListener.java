/*
 * Saves the shared ColorPalette.listColor as the current edge colors, then broadcasts
 * ACTION_UPDATE_LIST_COLOR and shows a success toast.
 */
package edge.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tools.edge.lighting.ledlight.R;

import java.util.ArrayList;

import app.icons.ColorPalette;
import prefs.ColorPrefs;
import prefs.PrefsUtil;

public final class SaveColorsClickListener implements View.OnClickListener {
    public final EdgeFragment owner;

    public SaveColorsClickListener(EdgeFragment edgeFragment) {
        this.owner = edgeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        handleClick(this.owner, view);
    }

    public static final void handleClick(EdgeFragment owner, View view) {
        ColorPrefs shareUtil = PrefsUtil.shareUtil;
        ArrayList<String> listColor = ColorPalette.listColor;
        // The list is stored here as Gson JSON under shareUtil.keyListColor. apply() updates
        // memory at once and writes to disk in the background. The same list is then also handed
        // to setListColor.
        SharedPreferences.Editor editor = shareUtil.prefs.edit();
        String json = new Gson().toJson(listColor);
        editor.putString(shareUtil.keyListColor, json);
        editor.apply();
        shareUtil.setListColor(listColor);
        // The broadcast follows both saves, so receivers that reload the colors find the new list.
        LocalBroadcastManager.getInstance(owner.requireContext()).sendBroadcast(new Intent("ACTION_UPDATE_LIST_COLOR"));
        Toast.makeText(owner.requireContext(), owner.getString(R.string.update_success), Toast.LENGTH_SHORT).show();
    }
}
