/*
 * Sends debug and error messages to Logcat under the single tag EdgeLighting. JvmStatic lets Java
 * call them as static methods.
 */
package logging

import android.util.Log

object AppLogger {
    private const val TAG = "EdgeLighting"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
