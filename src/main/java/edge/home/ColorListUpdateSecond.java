package edge.home;

import android.content.Intent;

import java.util.ArrayList;

import adapter.ColorAdapter;
import prefs.ColorPrefs;

/**
 * Handles a tap in the two-color list. It marks the tapped position and stores that entry's colors
 * as the current color list.
 */
public final class ColorListUpdateSecond extends rh.l_2 implements qh.p_2 {
    public final EdgeFragment owner;

    public ColorListUpdateSecond(EdgeFragment edgeFragment) {
        super(2);
        this.owner = edgeFragment;
    }

    @Override // qh.p_2
    public final Object C(Object obj, Object obj2) {
        // The first argument must be a String[] and the second a Number, or these casts throw.
        String[] listColor = (String[]) obj;
        int intValue = ((Number) obj2).intValue();
        EdgeFragment edgeFragment = this.owner;
        ColorAdapter colorAdapter = edgeFragment.colorAdapter;
        colorAdapter.setSelectedPosition(intValue);
        ColorPrefs shareUtil = edgeFragment.getShareUtil();
        ArrayList<String> list = new ArrayList<>();
        gh.l_2.w(list, listColor);
        shareUtil.setListColor(list);
        l1.a_2.a(edgeFragment.requireContext()).c(new Intent("ACTION_UPDATE_LIST_COLOR"));
        return fh.q_2.a;
    }
}
