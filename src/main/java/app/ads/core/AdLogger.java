/*
 * Logs messages under the tag AdController, at error level if error is set, else debug.
 */
package app.ads.core;

import android.util.Log;

public final class AdLogger {
    public void log(boolean error, String message, int level, int channel) {
        Log.println(error ? Log.ERROR : Log.DEBUG, "AdController", message);
    }
}
