package app.listener

import android.widget.CompoundButton
import app.iconeditor.GlossyBottomSheetFragment
import com.galnerel.edit.studio.MainActivity

/**
 * Switch listener of the effect sheets; kind picks the job. Kind 2: the glossy sheet's enable
 * switch sets glossy.enabled, and the editor redraws.
 */
class GlossyCheckedListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            2 -> {
                (target as GlossyBottomSheetFragment).glossy.enabled = isChecked
                MainActivity.notifyConfigChanged(buttonView.context)
            }
        }
    }
}
