/*
 * Forwards only user-made moves to the listener, so setPosition moves the thumb without calling
 * onProgressChanged, and calls saveSettings once per drag, when the touch ends rather than on each
 * step.
 */
package seekbar

import android.content.Context
import android.widget.SeekBar

/** A 0 to 100 slider that reports to a ProgressChangeListener. */
class HorizontalSeekbar(context: Context) : SeekBar(context) {

    init {
        max = 100
    }

    fun setPosition(position: Int) {
        progress = position
    }

    fun setOnProgressChangeListener(listener: ProgressChangeListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener.onProgressChanged(this@HorizontalSeekbar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener.saveSettings()
            }
        })
    }
}
