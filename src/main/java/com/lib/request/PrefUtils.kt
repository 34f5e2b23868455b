package com.lib.request

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The request module's store: cached reply JSON and its version in preferences, and the folders
 * under externalFiles/res where resources are downloaded and unzipped.
 */
class PrefUtils {
    companion object {
        private const val PREF_NAME = "request_pref"

        /** Folder under externalFiles/res that holds the unzipped preview packages. */
        const val unzipDirName = "preview"

        private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        fun putString(context: Context, key: String, value: String) {
            prefs(context).edit().putString(key, value).apply()
        }

        fun putInt(context: Context, value: Int, key: String) {
            prefs(context).edit().putInt(key, value).apply()
        }

        fun saveJson(context: Context, name: String, json: String) = putString(context, name, json)

        fun getJson(context: Context, name: String): String = prefs(context).getString(name, "") ?: ""

        fun saveVersion(context: Context, version: Int, name: String) = putInt(context, version, name + "_version")

        fun getVersion(context: Context, name: String): Int = prefs(context).getInt(name + "_version", 0)

        /** externalFiles/res/name, created when missing. */
        fun getDirectory(context: Context, name: String): File {
            val dir = File(File(context.getExternalFilesDir(null), "res"), name)
            dir.mkdirs()
            return dir
        }

        fun getFile(context: Context, dir: String, name: String): File = File(getDirectory(context, dir), name)

        /** Deletes a file or a folder with everything in it. */
        fun deleteFile(file: File) {
            file.listFiles()?.forEach { deleteFile(it) }
            file.delete()
        }

        /** Unzips "x.zip" into the folder "x" beside it; the zip itself is kept. */
        @Throws(IOException::class)
        fun unzip(zip: File) {
            val dir = File(zip.parentFile, zip.name.removeSuffix(".zip"))
            dir.mkdirs()
            val root = dir.canonicalPath + File.separator
            ZipInputStream(zip.inputStream().buffered()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val out = File(dir, entry.name)
                    if (!out.canonicalPath.startsWith(root)) throw IOException("entry outside the folder: " + entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { input.copyTo(it) }
                    }
                }
            }
        }
    }
}
