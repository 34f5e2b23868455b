/*
 * Accepts file names that start with the given prefix plus "v", so the prefix "pack" matches
 * "packv=12345".
 */
package com.lib.request

import java.io.File
import java.io.FilenameFilter

class PreviewFileFilter(private val prefix: String) : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        return name != null && name.startsWith(prefix + "v")
    }
}
