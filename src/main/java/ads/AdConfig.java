package ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote config: the ad flags and their defaults. isReady is set once the config may be
 * read.
 */
public final class AdConfig {
    public interface Listener {
        void onAdClosed();
    }

    public static Listener listener;
    public static FirebaseRemoteConfig remoteConfig;
    public static volatile boolean isReady;
    public static final Map<String, Object> defaults = new HashMap<>();

    static {
        for (String flag : new String[]{"native_language", "native_language_2", "Native_onboarding",
                "native_onboarding_2", "inter_splash_image", "inter_background", "inter_wallpaper", "show_rate"}) {
            defaults.put(flag, true);
        }
        defaults.put("inter_interval", 30L);
    }

    /** The least time between two interstitials, in seconds. */
    public static long getAdInterval() {
        return isReady ? remoteConfig.getLong("inter_interval") : 30L;
    }

    public static boolean isShowRate() {
        return isReady && remoteConfig.getBoolean("show_rate");
    }

    private AdConfig() {
    }
}
