/*
 * Click handler for the three-color adapter set up by ColorThreeClickListener. It marks the tapped
 * position, stores its color array through ColorPrefs, then broadcasts ACTION_UPDATE_LIST_COLOR.
 */
package edge.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import android.content.Intent;

import java.util.ArrayList;

import prefs.ColorPrefs;

public final class ColorListUpdateThird extends Lambda<Unit> implements Function2<String[], Integer, Unit> {
    public final EdgeFragment owner;

    public ColorListUpdateThird(EdgeFragment edgeFragment) {
        super(2);
        this.owner = edgeFragment;
    }

    @Override
    public final Unit invoke(String[] listColor, Integer position) {
        owner.colorAdapterCustom.setSelectedPosition(position);
        ColorPrefs shareUtil = owner.getShareUtil();
        // setListColor is given an ArrayList copy of the array in the same order; an empty array
        // saves an empty list.
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, listColor);
        shareUtil.setListColor(list);
        // The save comes before the broadcast, so the stored list is current when listeners react.
        LocalBroadcastManager.getInstance(owner.requireContext()).sendBroadcast(new Intent("ACTION_UPDATE_LIST_COLOR"));
        return Unit.INSTANCE;
    }
}
