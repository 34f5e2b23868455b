package jalrovik.ui

import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Saves the edited config as a new icon pack in path (configs.json, preview.png, its images and
 * the pack files), under the name in nameRef; backup, when given, is the copy of the config's old
 * folder that saveIconPack merges back and deletes.
 */
suspend fun saveIconPackCoroutine(
    path: File, activity: MainActivity, context: MainActivity, nameRef: Ref.ObjectRef<String>, backup: File?
) {
    path.mkdirs()
    MainActivity.saveIconPack(activity, context, path, nameRef.element, backup)
}

/** Overwrites the existing pack in path after the user confirmed: it is emptied, then saved anew. */
suspend fun applyIconPackCoroutine(
    path: File, activity: MainActivity, context: MainActivity, nameRef: Ref.ObjectRef<String>, backup: File?
) {
    path.deleteRecursively()
    saveIconPackCoroutine(path, activity, context, nameRef, backup)
}
