/*
 * Accepts file names that start with "nullv" and rejects a null name.
 */
package com.lib.request

import java.io.File
import java.io.FilenameFilter

class NullPreviewFilter : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        return name != null && name.startsWith("nullv")
    }
}
