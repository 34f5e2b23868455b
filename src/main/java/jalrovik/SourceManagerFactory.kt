package jalrovik

import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.flow.StateFlow

/** Lazy initializer of the editor's source manager (kind 0): the flow of its icon-pack manager. */
class SourceManagerFactory(val activity: MainActivity, val kind: Int) : () -> StateFlow<Any?> {
    override fun invoke(): StateFlow<Any?> = activity.getIconPackManager()
}
