package jalrovik.ui

import app.iconeditor.ColorEditBottomSheet
import com.galnerel.edit.studio.MainActivity

/** Kind 1: a colour picked for ColorEditBottomSheet: its preview refreshes and the editor redraws. */
class ColorChangeCallback(val sheet: ColorEditBottomSheet, val kind: Int) : () -> Unit {
    override fun invoke() {
        sheet.updateColorPreview()
        MainActivity.notifyConfigChanged(sheet.requireContext())
    }
}
