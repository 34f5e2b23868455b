/*
 * Accepts only regular files whose names end in .png or .jpg, in any letter case.
 */
package app.context

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.isFile && (file.name.endsWith(".png", ignoreCase = true) || file.name.endsWith(".jpg", ignoreCase = true))
    }
}
