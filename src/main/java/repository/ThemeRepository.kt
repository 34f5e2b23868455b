/*
 * Downloads store configs and theme archives and unpacks the archives, all on the IO dispatcher.
 * Each public call wraps its work in runCatching, so network, file and JSON errors come back as a
 * failed Result instead of being thrown. fetchThemeConfig and the wallpaper repository share
 * fetchConfig, which decides by version whether to overwrite a cached config file. downloadTheme
 * and extractTheme report percentages to their listeners as they go.
 */
package repository

import android.content.Context
import android.preference.PreferenceManager
import app.theme.online.DownloadProgressListener
import app.theme.online.ExtractListener
import com.welrovan.theme.store.config.ThemeConfigService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.zip.ZipFile

/** Theme store data: the config from the store server, and theme zips downloaded and unzipped. */
object ThemeRepository {

    /**
     * Fetches the config at [url]; a config whose "version" is newer than [version] (or the first
     * one) replaces [cache] and its version is stored under [versionKey]. Gives a message and
     * whether the cache was replaced.
     */
    @Suppress("DEPRECATION")
    internal fun fetchConfig(context: Context, url: String, version: Int, cache: File, versionKey: String): Pair<String, Boolean> {
        val json = URL(url).openStream().use { String(it.readBytes(), Charsets.UTF_8) }
        val newVersion = JSONObject(json).optInt("version", 0)
        // Example: with stored version 3 and server version 3 the cache is kept; if the cache file
        // is missing it is written anyway, so a first fetch lands.
        if (newVersion <= version && cache.exists()) {
            return Pair("Config version $version is up to date", false)
        }
        cache.parentFile?.mkdirs()
        cache.writeText(json, Charsets.UTF_8)
        // The version stored is the server's, or 0 when the JSON has no version field.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(versionKey, newVersion).apply()
        return Pair("Config updated to version $newVersion", true)
    }

    suspend fun fetchThemeConfig(context: Context, type: Int): Result<Pair<String, Boolean>> =
        withContext(Dispatchers.IO) {
            runCatching {
                ThemeConfigService.init(context)
                // type is passed as the version already held.
                fetchConfig(context, ThemeConfigService.baseUrl(context) + ThemeConfigService.CONFIG_URL,
                    type, ThemeConfigService.configFile, ThemeConfigService.CONFIG_VERSION)
            }
        }

    /** Downloads [url] into [dirPath] under the URL's file name. */
    suspend fun downloadTheme(url: String, dirPath: String, listener: DownloadProgressListener): Result<File> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The file is named after the URL's last path segment, so the same URL overwrites
                // the same file.
                val file = File(dirPath, url.substringAfterLast('/'))
                file.parentFile?.mkdirs()
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            // Percent of total bytes: 50000 of 200000 gives 25. When the length is
                            // unknown, contentLengthLong is -1 and no progress is reported.
                            if (total > 0) listener.onProgress((done * 100 / total).toInt())
                        }
                    }
                }
                file
            }
        }

    /** Unzips [file] into [dirPath]. */
    suspend fun extractTheme(file: File, dirPath: String, listener: ExtractListener): Result<File> =
        withContext(Dispatchers.IO) {
            runCatching {
                val dir = File(dirPath)
                ZipFile(file).use { zip ->
                    val entries = zip.entries().toList()
                    entries.forEachIndexed { index, entry ->
                        val out = File(dir, entry.name)
                        // An entry whose canonical path lies outside dir throws, which fails the
                        // whole Result; files already written stay.
                        if (out.canonicalPath != dir.canonicalPath && !out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw IOException("Bad zip entry " + entry.name)
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                        }
                        // Progress counts entries, not bytes: four entries report 25, 50, 75 and
                        // 100, and an empty zip reports nothing.
                        listener.onProgress((index + 1) * 100 / entries.size)
                    }
                }
                dir
            }
        }
}
