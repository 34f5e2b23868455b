/*
 * Handles decoration stroke switches. Index 0 sets the decoration's fillColor flag; any other
 * index sets or clears bit 0x100 of its target mask and refreshes the decoration list. Both paths
 * notify MainActivity.
 */
package app.iconeditor

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

internal class StrokeCheckListener(
    private var fragment: DecorationConfigFragment,
    private var index: Int
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, value: Boolean) {
        when (index) {
            0 -> {
                fragment.decoration.fillColor = value
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            else ->{
                // Only bit 0x100 changes, so target 0x101 unchecked becomes 0x001 and keeps the
                // bit that ConfigCheckListener manages.
                if (value) fragment.decoration.target = fragment.decoration.target or 0x100
                else fragment.decoration.target = fragment.decoration.target  and  0x100.inv()
                MainActivity.notifyConfigChanged(fragment.requireContext())
                fragment.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }
}
