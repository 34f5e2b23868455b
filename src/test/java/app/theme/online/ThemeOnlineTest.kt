/*
 * Robolectric tests for the theme store's view model. A local temp directory, reached through file
 * URIs, stands in for the server. One test fetches the theme config at several known versions and
 * against an unreachable server. It checks the resulting state, the saved config and the stored
 * version number. The other test downloads a theme zip, unpacks it into a folder named after the
 * theme and publishes the theme through shared live data. A helper runs each suspend call on the
 * main dispatcher and pumps the paused main looper until the call finishes.
 */
package app.theme.online

import android.os.Looper
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.welrovan.theme.store.config.ThemeConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ThemeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.ConfigState
import state.ThemeState
import store.StoreLiveData
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ThemeOnlineTest {
    /**
     * Robolectric's application context. It is used for preferences and for the cache directory.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Runs [block] on the main dispatcher, as the store screens do, until it ends. */
    private fun onMain(block: suspend () -> Unit) {
        // Robolectric's main looper does not run by itself, so it is idled again and again until
        // the job completes. The short sleep keeps the loop from spinning while any work off the
        // main thread goes on. The final idle flushes anything the job posted as it finished.
        val job = CoroutineScope(Dispatchers.Main).launch { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fetchesTheThemeConfigOnceANewerVersionIsServedAndShowsAnUnreachableServer() {
        val server = Files.createTempDirectory("store").toFile()
        File(server, "theme").mkdirs()
        File(server, "theme/config.json").writeText(
            """{"version":2,"themes":[{"theme_name":"Blue","theme_id":1},{"theme_name":"Red","theme_id":2}]}""")
        // serverUrl is a static field, so the new value holds for every later call until it is
        // changed again.
        ThemeConfigService.serverUrl = server.toURI().toString()
        val viewModel = ThemeOnlineViewModel()

        // The caller's version is 0 and the served version is 2, so the config is updated. The
        // saved copy now holds the themes, and the stored version becomes 2.
        onMain { viewModel.fetchThemeConfig(context, 0) }
        assertEquals(ConfigState.Loaded("Config updated to version 2"), viewModel.configState.value)
        assertTrue(ThemeConfigService.loadConfigJson().contains("\"Red\""))
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("extra_theme_version", 0))

        // Passing the served version 2 counts as up to date.
        onMain { viewModel.fetchThemeConfig(context, 2) }
        assertEquals(ConfigState.Loaded("Config version 2 is up to date"), viewModel.configState.value)

        // Nothing is expected to listen on port 1, so the fetch ends in an Error state.
        ThemeConfigService.serverUrl = "http://localhost:1/"
        onMain { viewModel.fetchThemeConfig(context, 2) }
        assertTrue(viewModel.configState.value is ConfigState.Error)
    }

    @Test
    fun downloadsAndUnzipsATheme() {
        val server = Files.createTempDirectory("store").toFile()
        val zip = File(server, "Blue.v1.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("wallpaper/wallpaper.jpg")); it.write(byteArrayOf(1, 2, 3)); it.closeEntry()
            it.putNextEntry(ZipEntry("theme.xml")); it.write("<theme/>".toByteArray()); it.closeEntry()
        }
        val viewModel = ThemeOnlineViewModel()
        val theme = ThemeInfo().apply { packageName = "com.theme.blue"; name = "Blue" }
        val cacheDir = context.cacheDir.path + "/"

        // The theme is unpacked into a folder named after the theme under the cache path, and the
        // entry paths inside the zip are kept. Success carries that folder, and the downloaded
        // theme is published.
        onMain { viewModel.downloadAndExtractTheme(cacheDir, zip.toURI().toString(), theme) }
        val dir = File(cacheDir, "Blue")
        assertEquals(ThemeState.Success(dir), viewModel.themeState.value)
        assertEquals(3L, File(dir, "wallpaper/wallpaper.jpg").length())
        assertEquals("<theme/>", File(dir, "theme.xml").readText())
        assertEquals(theme, StoreLiveData.downloadedTheme.value)

        // A URL to a file that does not exist leaves the state as Error.
        onMain { viewModel.downloadAndExtractTheme(cacheDir, File(server, "Missing.zip").toURI().toString(), theme) }
        assertTrue(viewModel.themeState.value is ThemeState.Error)
    }
}
