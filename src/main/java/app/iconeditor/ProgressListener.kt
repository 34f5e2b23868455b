package app.iconeditor

import android.widget.SeekBar
import app.callbacks2.ParamListener

/**
 * Slider-row listener that wants the bar itself: SeekbarContainerView hands it every progress
 * change through onProgressChanged; the keyed setValue call is not used.
 */
interface ProgressListener : SeekBar.OnSeekBarChangeListener, ParamListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun setValue(key: String?, value: Float) {}
}
