package seekbar

import android.view.View

/** Told of each slider move, and asked to save once the slider is let go. */
interface ProgressChangeListener {
    fun onProgressChanged(seekBar: View, progress: Int)

    fun saveSettings()
}
