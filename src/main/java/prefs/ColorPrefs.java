package prefs;

import android.content.SharedPreferences;

/**
 * The app's SharedPreferences and the values the screens keep in them.
 */
public final class ColorPrefs {
    public final SharedPreferences prefs;

    public ColorPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
