package app.util

import android.content.Context
import app.documentfile.DocumentFile
import java.io.File

/** Copies the document source (a SAF file) to target, creating target's folder. */
fun copyFileFromUri(context: Context, source: DocumentFile, target: File) {
    target.parentFile?.mkdirs()
    context.contentResolver.openInputStream(source.uri)!!.use { input ->
        target.outputStream().use { input.copyTo(it) }
    }
}
