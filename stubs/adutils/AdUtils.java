package adutils;

/** Stand-in for the ad library's utilities (an ad service, not rebuilt). */
public final class AdUtils {
    private static final AdUtils instance = new AdUtils();

    public static AdUtils getInstance() {
        return instance;
    }
}
