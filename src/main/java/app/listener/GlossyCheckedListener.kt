package app.listener

import android.widget.CompoundButton
import app.iconeditor.GlossyBottomSheetFragment

/**
 * Switch listener of the effect sheets; kind picks the job. Kind 2: the glossy sheet's enable
 * switch sets glossy.enabled.
 */
class GlossyCheckedListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            2 -> (target as GlossyBottomSheetFragment).glossy.enabled = isChecked
        }
    }
}
