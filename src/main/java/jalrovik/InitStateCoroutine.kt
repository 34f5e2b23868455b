package jalrovik

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the config the editor was opened with (extra "config": a folder of icon_studio/configs)
 * into the editable state, before the menus are built. With no name, or no readable configs.json,
 * the editor starts a new config and asks for a pack name before icons are loaded; a saved one
 * loads its preview icons at once.
 */
class InitStateCoroutine(val activity: MainActivity, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(activity.getExternalFilesDir(null), "icon_studio/configs/${activity.configName}/configs.json")
        val saved = if (activity.configName.isNotEmpty() && file.exists()) {
            try {
                Gson().fromJson(file.readText(), IconConfig::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
        activity.iconConfig = saved
        activity.needsNewIconPack = saved == null
        // A new config with no name ("+" passes an empty one) is proposed the next free default name.
        activity.editableIconConfigState.value = saved ?: IconConfig().also { if (activity.configName.isEmpty()) activity.configName = it.title }
        activity.loadIcons(false)
    }
}
