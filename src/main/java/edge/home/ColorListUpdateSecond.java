package edge.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import android.content.Intent;

import java.util.ArrayList;

import adapter.ColorAdapter;
import prefs.ColorPrefs;

/**
 * Handles a tap in the two-color list. It marks the tapped position and stores that entry's colors
 * as the current color list.
 */
public final class ColorListUpdateSecond extends Lambda<Unit> implements Function2<String[], Integer, Unit> {
    public final EdgeFragment owner;

    public ColorListUpdateSecond(EdgeFragment edgeFragment) {
        super(2);
        this.owner = edgeFragment;
    }

    @Override
    public final Unit invoke(String[] obj, Integer obj2) {
        // The first argument must be a String[] and the second a Number, or these casts throw.
        String[] listColor = obj;
        int intValue = ((Number) obj2).intValue();
        EdgeFragment edgeFragment = this.owner;
        ColorAdapter colorAdapter = edgeFragment.colorAdapterCustom;
        colorAdapter.setSelectedPosition(intValue);
        ColorPrefs shareUtil = edgeFragment.getShareUtil();
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, listColor);
        shareUtil.setListColor(list);
        LocalBroadcastManager.getInstance(edgeFragment.requireContext()).sendBroadcast(new Intent("ACTION_UPDATE_LIST_COLOR"));
        return Unit.INSTANCE;
    }
}
