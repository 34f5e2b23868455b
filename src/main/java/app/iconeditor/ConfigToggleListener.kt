package app.iconeditor

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

/**
 * Index 0 toggles enabled and index 1 toggles fillColor. Any other index sets or clears bit 0x1 of
 * the texture target. Every change notifies the config.
 */
internal class ConfigToggleListener(private var fragment: TextureConfigFragment,private var index:Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, value: Boolean) {
        when (index) {
            0->{
                fragment.getTexture().enabled = value
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            1 ->{
                fragment.getTexture().fillColor = value
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            else ->{
                if (value)fragment.getTexture().target =fragment.getTexture().target or 1
                else fragment.getTexture().target = fragment.getTexture().target and 1.inv()
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
        }
    }
}
