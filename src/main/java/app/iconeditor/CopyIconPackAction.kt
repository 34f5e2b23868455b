/*
 * Makes an icon pack available locally and then applies it. The pack is copied and unzipped only
 * when iconFile is missing. ApplyIconPackAction then runs on the main thread.
 */
package app.iconeditor

import android.app.ProgressDialog
import app.util.copyFileFromUri
import com.lib.request.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import app.documentfile.DocumentFile

class CopyIconPackAction(
    val iconFile: File,
    val parentFragment: LogoEditBottomSheet,
    val iconPack: DocumentFile,
    val targetFile: File,
    val progressDialog: ProgressDialog,
    val packName: String
) {
    suspend fun run() {
        // An icon file that already exists skips both the copy and the unzip. Those steps run on
        // the caller's dispatcher.
        if(!iconFile.exists()) {
            copyFileFromUri(
                parentFragment.requireContext(),
                iconPack,
                targetFile)
            PrefUtils.unzip(targetFile)
        }
        withContext(Dispatchers.Main) {
            ApplyIconPackAction(progressDialog, parentFragment, packName).run()
        }
    }
}
