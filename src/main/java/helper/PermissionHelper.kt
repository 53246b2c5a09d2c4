package helper

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.tools.edge.lighting.ledlight.R
import dialog.MessageDialog

object PermissionHelper {
    /** Whether the device has the memory to show ads besides the app: not on a low-RAM device. */
    @JvmStatic
    fun deviceReactAds(context: Context): Boolean =
        !context.getSystemService(ActivityManager::class.java).isLowRamDevice

    @JvmStatic
    fun logDebug(context: Context, message: String) {
        Log.d(context.javaClass.simpleName, message)
    }

    /** The incoming-call mode needs to read the phone state and see calls. */
    @JvmStatic
    fun hasPhonePermission(context: Context): Boolean =
        listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS).all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

    /** Explains why the phone permission is needed and leads to the app's settings to grant it. */
    @JvmStatic
    fun showPermissionSettingDialog(activity: Activity) {
        MessageDialog(activity, R.string.phone_permission) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
        }.show()
    }

    @JvmStatic
    fun isSupportLiveWallpaper(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)
}
