package jalrovik.ui

import androidx.fragment.app.Fragment
import app.iconeditor.ColorEditBottomSheet
import app.iconmanager.IconPackManager
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kind 0: MainActivity's lazy initializer of its icon-pack manager flow. Kinds 1 (ColorEditBottomSheet),
 * 2 (DecorationConfigFragment) and 3 (TextureConfigFragment): a colour picked in the picker dialog;
 * the colour sheet refreshes its preview and the editor redraws.
 */
class ColorPickCallback<T>(val owner: Any, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> MutableStateFlow(IconPackManager())
        else -> {
            if (kind == 1) (owner as ColorEditBottomSheet).updateColorPreview()
            MainActivity.notifyConfigChanged((owner as Fragment).requireContext())
        }
    } as T
}
