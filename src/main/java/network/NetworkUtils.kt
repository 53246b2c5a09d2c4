package network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import helper.FileHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    /**
     * Downloads url into the video folder under name, on a background thread, then runs success or
     * fail on the activity's UI thread. A failed download leaves no file behind.
     */
    @JvmStatic
    fun downloadFile(url: String, name: String, activity: Activity, success: () -> Unit, fail: () -> Unit) {
        val file = File(FileHelper.videoFolder(activity), name)
        Thread {
            val done = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP " + connection.responseCode)
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                true
            } catch (e: Exception) {
                file.delete()
                false
            }
            activity.runOnUiThread(if (done) success else fail)
        }.start()
    }
}
