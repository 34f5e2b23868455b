package j8

import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads every icon_studio/configs/<name>/configs.json under the app's external files, by folder
 * name, and posts the configs to the model. Folders without a readable config are skipped.
 */
class ViewModelLoadBlock(val model: ZipLookupResult, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val configs = withContext(Dispatchers.IO) {
            val dir = File(model.getApplication<android.app.Application>().getExternalFilesDir(null), "icon_studio/configs")
            (dir.listFiles() ?: arrayOf()).filter { it.isDirectory }.sortedBy { it.name }.mapNotNull {
                try {
                    Gson().fromJson(File(it, "configs.json").readText(), IconConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
        model.b.postValue(configs)
    }
}
