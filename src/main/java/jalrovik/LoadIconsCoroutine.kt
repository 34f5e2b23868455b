package jalrovik

import android.content.ComponentName
import android.content.Intent
import app.model.AppInfoItem
import com.galnerel.edit.studio.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the installed apps (launcher activities) the editor previews its style on; with reload
 * false a list already loaded is kept. The first app becomes the previewed one when none is.
 */
class LoadIconsCoroutine(val activity: MainActivity, val reload: Boolean, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!reload && activity.iconPacksState.value.isNotEmpty()) return
        val pm = activity.packageManager
        val apps = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).map {
            AppInfoItem(ComponentName(it.activityInfo.packageName, it.activityInfo.name), it.loadIcon(pm))
        }
        activity.iconPacksState.value = apps
        if (activity.configLoadState.value == null) activity.configLoadState.value = apps.firstOrNull()
        withContext(Dispatchers.Main) { activity.refreshPreview() }
    }
}
