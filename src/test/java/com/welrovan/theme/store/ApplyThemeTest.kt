/*
 * Checks the store's "my themes" page. It lists only the themes from the saved config whose
 * folders exist, newest first, applies one by setting its wallpaper through a recording wallpaper
 * shadow, and drops a theme when an uninstall broadcast arrives. Two top-level helpers are shared
 * with the wallpaper test in the same package: openMinePage reaches the page from the launcher,
 * and waitFor pumps the main looper while background work finishes.
 */
package com.welrovan.theme.store

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.StoreLiveData
import testing.RecordingWallpaperManager
import java.io.File
import java.time.Duration

/** Opens the Launcher entry titled title: the store host holding its "mine" page. */
fun openMinePage(title: String): KKStoreTabHostActivity {
    // Finds the launcher entry whose adapter item equals title. first throws if there is none, so
    // a wrong title fails here. The intent started by the click is then used to build the store
    // host.
    val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
    val entries = launcher.findViewById<ListView>(R.id.entries)!!
    val entry = (0 until entries.adapter.count).first { entries.adapter.getItem(it) == title }
    entries.performItemClick(null, entry, entry.toLong())
    return Robolectric.buildActivity(KKStoreTabHostActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
}

/**
 * Loops until done holds or 30 seconds pass, each round advancing the main looper's clock by 100
 * ms and sleeping 5 ms so other threads can run. On time-out it returns quietly, and the caller's
 * assertions report the failure.
 */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class ApplyThemeTest {

    @Test
    fun listsTheUsersThemesAndATapSetsItsWallpaperThenAppliesIt() {
        // The store left its config and the unzipped themes Blue (newest) and Red; Next was never downloaded.
        val app = RuntimeEnvironment.getApplication()
        RecordingWallpaperManager.set.clear()
        fun theme(name: String) = """{"theme_name":"$name","zip_url":"http://x/$name.zip"}"""
        File(app.filesDir, "theme_config.json").writeText("""{"version":1,"themes":[${theme("Red")},${theme("Blue")},${theme("Next")}]}""")
        // Themes are kept under .ThemePlay/ in the external files directory, or in filesDir when
        // that directory is unavailable.
        val root = (app.getExternalFilesDir(null) ?: app.filesDir).path + "/.ThemePlay/"
        File(root, "Red").mkdirs()
        File(root, "Red").setLastModified(1000)
        File(root, "Blue").mkdirs()
        File(root, "Blue/wallpaper.png").outputStream().use {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Modification times of 2000 for Blue and 1000 for Red make Blue the newer theme, so it
        // comes first. Next has no folder and is not listed.
        File(root, "Blue").setLastModified(2000)

        val host = openMinePage("My themes")
        val page = host.minePage as MineThemeView
        waitFor { page.mThemeDataList.size == 2 }
        assertEquals(listOf("Blue", "Red"), page.mThemeDataList.map { it.name })
        assertEquals(-1, MineThemeView.getAdapter(page).appliedPosition)

        val list = page.findViewById<RecyclerView>(R.id.mine_theme_rv)
        list.measure(0, 0); list.layout(0, 0, 400, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The applied package is the theme's name prefixed with com.welrovan.theme. Once it is
        // set, no apply is in progress and no wallpaper is still pending.
        waitFor { page.mApplyThemePkg == "com.welrovan.theme.Blue" }
        assertFalse(page.applying)
        assertTrue(page.wallpaperPending.isEmpty())
        assertTrue(RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_SYSTEM))
        assertTrue(page.mThemeDataList[0].applied)
        assertEquals(0, MineThemeView.getAdapter(page).appliedPosition)
        assertEquals("com.welrovan.theme.Blue", StoreLiveData.appliedTheme.value!!.packageName)
        // The list is laid out again so the row reflects the applied state before its mark is
        // checked.
        list.measure(0, 0); list.layout(0, 0, 400, 800)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mine_theme_applied).visibility)

        // An uninstalled theme leaves the list.
        host.sendBroadcast(Intent("uninstall_theme").putExtra("uninstall_pkg", "com.welrovan.theme.Red").putExtra("uninstall_position", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Blue"), page.mThemeDataList.map { it.name })
    }
}
