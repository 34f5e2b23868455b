package jalrovik

import app.iconmanager.IconPackManager
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lazy initializer of the editor's icon-pack manager flow (kind 0). MainActivity named it
 * ColorPickCallback, the shrunk name it shares with the colour-picked callback.
 */
class IconPackManagerFactory(val activity: MainActivity, val kind: Int) : () -> MutableStateFlow<IconPackManager> {
    override fun invoke(): MutableStateFlow<IconPackManager> = MutableStateFlow(IconPackManager())
}
