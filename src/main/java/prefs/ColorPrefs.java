/*
 * Wraps one SharedPreferences store: booleans under caller-given keys, plus the colour list, edge
 * settings and border icon kept as Gson JSON strings, and the wallpaper video path as plain text.
 * Each write goes through edit().apply(), so it returns before the value reaches disk. Readers
 * fall back to fixed defaults when a key holds nothing.
 */
package prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import app.icons.IconData;
import model.EdgeSettings;
import model.IconItem;

/**
 * The app's SharedPreferences and the values the screens keep in them.
 */
public final class ColorPrefs {
    public final SharedPreferences prefs;
    public final String keyListColor = "KEY_LIST_COLOR";
    public final String keyPhoto = "KEY_PHOTO";
    public final String keyBorderIcon = "KEY_BORDER_ICON";
    public final String keyEdgeSettings = "KEY_EDGE_SETTINGS";
    private final Gson gson = new Gson();

    public ColorPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The colours the edge lighting runs through. */
    public void setListColor(List<String> colors) {
        prefs.edit().putString(keyListColor, gson.toJson(colors)).apply();
    }

    public String[] getListColor() {
        String json = prefs.getString(keyListColor, null);
        // With nothing stored the list is red, green, blue; a stored list comes back in the order
        // setListColor wrote it.
        return json == null ? new String[]{"#FF0000", "#00FF00", "#0000FF"} : gson.fromJson(json, String[].class);
    }

    /** The video the video wallpaper plays. */
    public void setPathLiveWallpaper(String path) {
        prefs.edit().putString("PATH_VIDEO_SHARE_PREFERENCE", path).apply();
    }

    public EdgeSettings loadSettings() {
        // A missing key gives a null string, which Gson turns into null, so the caller gets an
        // EdgeSettings of all default values instead.
        EdgeSettings settings = gson.fromJson(prefs.getString(keyEdgeSettings, null), EdgeSettings.class);
        return settings == null ? new EdgeSettings() : settings;
    }

    /** The chosen border icon: the first one (none) while none is chosen. */
    public IconItem getBorderIcon() {
        if (!getBoolean("IS_SELECT_BORDER_ICON")) {
            return new IconItem(IconData.drawableIds[0], IconData.pathData[0], false);
        }
        // With the flag set but no icon stored, the null string makes this return null.
        return gson.fromJson(prefs.getString(keyBorderIcon, null), IconItem.class);
    }
}
