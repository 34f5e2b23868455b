package androidx.appcompat.app

import app.callbacks2.ParamListener
import app.iconeditor.ShadowConfigFragment
import app.iconeditor.StrokeConfigFragment
import com.galnerel.edit.studio.MainActivity

/**
 * The app's own dispatcher (parked in a library package). Kind 10: a slider row of the
 * stroke or shadow sheet moved; its tag names the field, set as the inverse of how the sheet seeds
 * the bar, and the editor redraws.
 */
class StrokeShadowSliderListener(val host: Any, val kind: Int) : ParamListener {
    override fun setValue(key: String?, value: Float) {
        if (kind != 10) return
        when (host) {
            is StrokeConfigFragment -> when (key) {
                "width" -> host.stroke().width = value / 100
                "opacity" -> host.stroke().fill.opacity = value
            }
            is ShadowConfigFragment -> when (key) {
                "offsetX" -> host.shadow().offsetX = (value - 16) / 100
                "offsetY" -> host.shadow().offsetY = (value - 16) / 100
                "opacity" -> host.shadow().opacity = value
                "radius" -> host.shadow().radius = value
            }
        }
        MainActivity.notifyConfigChanged((host as androidx.fragment.app.Fragment).requireContext())
    }
}
