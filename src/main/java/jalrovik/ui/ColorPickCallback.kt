package jalrovik.ui

import androidx.fragment.app.Fragment
import app.iconeditor.ColorEditBottomSheet
import com.galnerel.edit.studio.MainActivity

/**
 * A colour picked in the picker dialog, for kinds 1 (ColorEditBottomSheet), 2 (DecorationConfigFragment)
 * and 3 (TextureConfigFragment): the colour sheet refreshes its preview and the editor redraws.
 */
class ColorPickCallback(val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) (owner as ColorEditBottomSheet).updateColorPreview()
        MainActivity.notifyConfigChanged((owner as Fragment).requireContext())
    }
}
