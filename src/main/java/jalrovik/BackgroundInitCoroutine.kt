package jalrovik

import com.galnerel.edit.studio.MainActivity
import com.welrovan.plauncher.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the bundled default icon pack's appfilter into the editor's icon-pack manager. */
class BackgroundInitCoroutine(val activity: MainActivity, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack).use {
            activity.getIconPackManager().value.loadAppFilter(it)
        }
    }
}
