package unnamed

import android.widget.SeekBar

/** Passes the progress the user drags a [SeekBar] to on to [onProgress] */
class SeekBarProgressListener(private val onProgress: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Changes made from code are not passed on, so setting the bar's progress does not call
        // onProgress.
        if (fromUser) onProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
