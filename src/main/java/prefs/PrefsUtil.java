package prefs;

import android.content.Context;

public final class PrefsUtil {
    public static ColorPrefs shareUtil;

    private PrefsUtil() {
    }

    public static void init(Context context) {
        shareUtil = new ColorPrefs(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }
}
