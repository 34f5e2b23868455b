/*
 * Turns a decoration-settings switch into a config edit. Index 0 sets the global shuffle flag; any
 * other index sets or clears bit 0x1 of the current decoration's target mask. Both paths then
 * notify MainActivity and refresh the decoration list.
 */
package app.iconeditor

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

internal class ConfigCheckListener(private var fragment: DecorationConfigFragment, private var index:Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                fragment.global.shuffle_decoration = isChecked
                MainActivity.notifyConfigChanged(fragment.requireContext())
                fragment.decorationListAdapter.notifyDataSetChanged()
            }
            else ->{
                // Only bit 0x1 changes, so target 0x100 checked becomes 0x101, and 0x101 unchecked
                // becomes 0x100.
                if (isChecked)fragment.decoration.target = fragment.decoration.target or 1
                else fragment.decoration.target = fragment.decoration.target and 1.inv()
                MainActivity.notifyConfigChanged(fragment.requireContext())
                fragment.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }
}
