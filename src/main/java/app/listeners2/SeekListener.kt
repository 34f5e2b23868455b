package app.listeners2

import android.widget.SeekBar
import app.iconpicker2.IconEditBottomSheet

/**
 * Seek-bar listener whose job is chosen by kind. Kind 3: the icon edit sheet's offset-X bar, whose
 * progress, centred to -1..1, goes to the sheet's callback as the stroke width (the callback's one slider not served by
 * the sheet's other two bars).
 */
class SeekListener(@JvmField val target: Any, @JvmField val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 3) {
            val sheet = target as IconEditBottomSheet
            // centred like the offset-Y bar: -1..1 around the midpoint, shown as -20..20
            val offset = (progress - seekBar.max / 2.0f) / (seekBar.max / 2)
            sheet.callback?.onStrokeWidthChanged(offset)
            sheet.binding.offsetXValue.text = (offset * 20).toInt().toString()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
