/*
 * A shared formatter for timestamps with milliseconds and a numeric zone offset, using the US
 * locale.
 */
package app.ads.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormats {
    public static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    private TimeFormats() {
    }
}
