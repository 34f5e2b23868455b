/*
 * Writes a texture-settings switch into the current texture config. Index 0 sets enabled, index 1
 * sets fillColor, and any other index sets or clears bit 0x1 of target. Each branch then calls
 * MainActivity.notifyConfigChanged.
 */
package app.iconeditor

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

internal class ConfigToggleListener(private var fragment: TextureConfigFragment,private var index:Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, value: Boolean) {
        when (index) {
            0->{
                fragment.texture.enabled = value
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            1 ->{
                fragment.texture.fillColor = value
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            else ->{
                // Clearing uses `and 1.inv()`, so target 3 unchecked becomes 2 and the higher bits
                // are kept.
                if (value)fragment.texture.target =fragment.texture.target or 1
                else fragment.texture.target = fragment.texture.target and 1.inv()
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
        }
    }
}
