package helper

import android.content.Context
import com.google.gson.Gson
import com.tools.edge.lighting.ledlight.models.PhotoModel
import prefs.PrefsUtil
import java.io.File

object FileHelper {
    /** Where downloaded live wallpaper videos are kept. */
    @JvmStatic
    fun videoFolder(context: Context): File = File(context.filesDir, "videos").apply { mkdirs() }

    /**
     * The photo saved under keyPhoto, as Glide loads it: a local file directly, else from the
     * remote base, as PreviewActivity does. Null when none was chosen.
     */
    @JvmStatic
    fun wallpaperPhoto(context: Context): String? {
        val prefs = PrefsUtil.shareUtil
        val json = prefs.prefs.getString(prefs.keyPhoto, null) ?: return null
        val path = Gson().fromJson(json, PhotoModel::class.java).path
        return if (File(path).exists()) path else "https://cdn.example/edge-lighting/$path"
    }
}
