package databinding

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.p.launcher.databinding.NoVariableBinding
import com.welrovan.plauncher.R

/**
 * Binding of R.layout.icon_dec_location_bottom_layout, the icon edit sheet: the offset X and Y rows
 * (title, value, bar), the size bar and the alpha and shadow labels.
 */
class IconDecLocationBinding(root: View) : NoVariableBinding(root) {
    @JvmField val offsetXTitle: TextView = root.findViewById(R.id.offset_x_title)
    @JvmField val offsetXValue: TextView = root.findViewById(R.id.offset_x_value)
    @JvmField val offsetXSeekBar: SeekBar = root.findViewById(R.id.offset_x_seek_bar)
    @JvmField val offsetYTitle: TextView = root.findViewById(R.id.offset_y_title)
    @JvmField val offsetYValue: TextView = root.findViewById(R.id.offset_y_value)
    @JvmField val offsetYSeekBar: SeekBar = root.findViewById(R.id.offset_y_seek_bar)
    @JvmField val sizeSeekBar: SeekBar = root.findViewById(R.id.size_seek_bar)
    @JvmField val alphaText: TextView = root.findViewById(R.id.alpha_text)
    @JvmField val shadowText: TextView = root.findViewById(R.id.shadow_text)

    companion object {
        /** The layout's binding version (read once before inflating). */
        const val bindingVersion = 1
    }
}
