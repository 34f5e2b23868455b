/*
 * Installs a launcher theme from an apk bundled with the tests. It then checks that the "my
 * wallpapers" page finds the theme by its activity's intent filter, copies its wallpaper to a
 * file, and shows it in the photo grid after a leading choose cell. The package's source dir
 * points at the copied apk, so the theme's resources are read from that file.
 */
package com.welrovan.theme.store

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.GridView
import com.welrovan.plauncher.R
import model.ThemeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RecordingWallpaperManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class MineWallpapersTest {

    @Test
    fun listsAnInstalledLauncherThemeAndShowsItsCopiedWallpaper() {
        // An installed GO launcher theme: its apk (store/gotheme.apk) names its wallpaper in the
        // string theme_wallpaper ("go_wallpaper", an 8x8 png drawable).
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "gotheme.apk")
        // The apk is copied out of the test resources into the cache because sourceDir and
        // publicSourceDir must name a file on disk.
        javaClass.getResourceAsStream("/store/gotheme.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.example.gotheme"
            applicationInfo = ApplicationInfo().also { it.packageName = packageName; it.sourceDir = apk.path; it.publicSourceDir = apk.path }
        })
        val theme = ComponentName("com.example.gotheme", "com.example.gotheme.Theme")
        // The theme is an activity labelled Go Blue and matched by its intent-filter action, and
        // that label becomes the found theme's name.
        pm.addActivityIfNotPresent(theme).nonLocalizedLabel = "Go Blue"
        pm.addIntentFilterForActivity(theme, IntentFilter("com.gau.go.launcherex.theme"))

        val page = openMinePage("My wallpapers").minePage as MineWallpaperView
        waitFor { page.wallpapers.isNotEmpty() }
        val found = page.themes.single() as ThemeInfo
        assertEquals("com.example.gotheme" to "Go Blue", found.packageName to found.name)
        assertEquals(listOf(found.path), page.wallpapers)
        assertEquals(74L, File(found.path).length())

        val grid = page.findViewById<GridView>(R.id.photo_grid)
        // Cell 0 is the choose item and cell 1 is the theme's wallpaper, tagged with the package
        // name plus .jpg.
        assertEquals(2, grid.adapter.count)
        assertNotNull(grid.adapter.getView(0, null, grid).findViewById(R.id.local_wallpaper_choose_item))
        val cell = grid.adapter.getView(1, null, grid)
        assertNotNull(cell.findViewById(R.id.wallpaperitem))
        assertEquals("com.example.gotheme.jpg", cell.tag)
    }
}
