package prefs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tools.edge.lighting.ledlight.R;

import dialog.MessageDialog;
import kotlin.Unit;

public final class PrefsUtil {
    private static final String[] EDGE_TYPES = {"TYPE_EDGE_LIGHT_WALLPAPER", "TYPE_EDGE_LIGHT_OVERLAY", "TYPE_EDGE_LIGHT_ON_COMING_CALL"};

    public static ColorPrefs shareUtil;

    private PrefsUtil() {
    }

    public static void init(Context context) {
        shareUtil = new ColorPrefs(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /** Records type as the edge lighting mode in use; the modes exclude one another. */
    public static void enableEdgeType(Context context, String type) {
        for (String edgeType : EDGE_TYPES) {
            shareUtil.putBoolean(edgeType, edgeType.equals(type));
        }
    }

    /** Opens the system screen where the app may be allowed to draw over other apps. */
    public static void openConfig(Context context) {
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    /** Asks for a rating; agreeing records IS_RATED and opens the store page. */
    public static void showRateDialog(Activity activity) {
        new MessageDialog(activity, R.string.rate_prompt, () -> {
            shareUtil.putBoolean("IS_RATED", true);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException ignored) {
            }
            return Unit.INSTANCE;
        }).show();
    }
}
