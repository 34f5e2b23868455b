/*
 * Keeps a live list of the image files in one subfolder of the app's icon_studio directory. The
 * list is loaded once at construction. A DirectoryObserver then reloads it by running a
 * DeferredAction of kind 0 with the same path, and the observer is stopped when the view model is
 * cleared.
 */
package app.iconeditor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.context.ContextHolder
import app.context.ImageFileFilter
import app.watcher.DirectoryObserver
import java.io.File

class IconDirViewModel(
    application: Application,
    subPath: String?
) : AndroidViewModel(application) {

    val repository = ContextHolder().apply { context = application.applicationContext }
    val files = MutableLiveData<List<OptionsItem>>()
    val fileObserver: DirectoryObserver?

    fun loadFiles(filePath: String) {
        val file = File(filePath)
        var value: List<OptionsItem> = emptyList()
        // A missing path, a plain file or a failed listing all post an empty list; postValue
        // allows calls from the observer's thread.
        if (file.exists() && file.isDirectory) {
            val children = file.listFiles(ImageFileFilter())
            if (children != null) {
                value = children.map { OptionsItem(it.name, 0) }
            }
        }
        files.postValue(value)
    }

    override fun onCleared() {
        super.onCleared()
        fileObserver?.stopWatching()
    }
    init {
        loadFiles(application.getExternalFilesDir(null).toString() + "/icon_studio/" + subPath)
        val dirPath = application.getExternalFilesDir(null).toString() + "/icon_studio/" + subPath
        val predicate = DeferredAction(0,this,dirPath)
        val file = File(dirPath)
        // No observer is made when the folder is absent at construction, so only the initial load
        // covers that case.
        val existingDir = if (file.exists()) file else null
        fileObserver = if (existingDir != null) DirectoryObserver(predicate, existingDir.absolutePath, 1) else null
        fileObserver?.startWatching()
    }
}
