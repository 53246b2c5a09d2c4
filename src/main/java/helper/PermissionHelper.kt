package helper

import android.app.ActivityManager
import android.content.Context

object PermissionHelper {
    /** Whether the device has the memory to show ads besides the app: not on a low-RAM device. */
    @JvmStatic
    fun deviceReactAds(context: Context): Boolean =
        !context.getSystemService(ActivityManager::class.java).isLowRamDevice
}
