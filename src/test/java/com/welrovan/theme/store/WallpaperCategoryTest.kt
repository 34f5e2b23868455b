/*
 * Covers the wallpaper category screen and the two paths that set a wallpaper from it. The first
 * test opens WallpaperEachCategoryActivity from the Launcher entry and sends the online broadcast
 * before and after writing WpaperConfigService's config file. It then opens WallpaperSetActivity
 * on the first listed wallpaper and sets it through the dialog. The second test starts the set
 * screen directly on a 1600 by 800 image, opens the cropper from its edit button and sets the
 * cropped result. RecordingWallpaperManager keeps what was set in a map keyed by the
 * WallpaperManager flag.
 */
package com.welrovan.theme.store

import testing.waitFor
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.GridView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import com.welrovan.theme.store.config.WpaperConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.RecordingWallpaperManager
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class WallpaperCategoryTest {

    @Test
    fun aCategoryListsItsServedWallpapersAndOneOfThemIsSetOnBothScreens() {
        val server = Files.createTempDirectory("store").toFile()
        // Every URL of every entry points at this single 30 by 60 PNG, so a loaded height of 60
        // identifies it.
        val image = File(server, "1.png")
        image.outputStream().use { Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun wallpaper(id: Int, category: String) =
            """{"id":"$id","category":"$category","latest":false,"tags":[],"imageUrl":"${image.toURI()}",
               "thumbnailUrl":"${image.toURI()}","wallpaperUrl":"${image.toURI()}"}"""
        // The config file is only named here, not written, so the first broadcast finds no config.
        WpaperConfigService.configFile = File(server, "config.json")

        val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
        val entries = launcher.findViewById<ListView>(R.id.entries)!!
        val position = (0 until entries.adapter.count).first { entries.adapter.getItem(it) == launcher.getString(R.string.wallpaper_category_title) }
        entries.performItemClick(null, position, position.toLong())
        val category = Robolectric.buildActivity(WallpaperEachCategoryActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val grid = category.findViewById<GridView>(R.id.photo_grid)!!
        // The toolbar title must equal the categoryName the screen read from its starting intent.
        assertEquals(category.categoryName, category.getMToolbar().title)
        val online = Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(category.packageName)

        // No config yet: the wait ends with the time-out toast.
        category.sendBroadcast(online)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast())
        // The failed load leaves the grid empty.
        assertEquals(0, grid.adapter.count)

        // The config arrives: the category ("Scenery") lists its two wallpapers.
        WpaperConfigService.configFile.writeText("""{"version":1,"wallpapers":[${wallpaper(1, "Scenery")},${wallpaper(2, "Animal")},${wallpaper(3, "scenery")}]}""")
        // Entries 1 and 3 are listed and entry 2 ("Animal") is not, so the category match ignores
        // case, giving 2.
        category.sendBroadcast(online)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, grid.adapter.count)

        // Robolectric records a started activity without launching it, so the set screen is built
        // from the recorded intent.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val set = shadowOf(category).nextStartedActivity
        assertEquals(WallpaperSetActivity::class.java.name, set.component!!.className)
        val screen = Robolectric.buildActivity(WallpaperSetActivity::class.java, set).setup().get()
        // The test waits until the image view holds the 60-pixel-tall bitmap; the progress bar
        // must be hidden by then.
        waitFor { (screen.imageView.drawable as? BitmapDrawable)?.bitmap?.height == 60 }
        assertEquals(android.view.View.GONE, screen.progressBar.visibility)

        screen.findViewById<android.view.View>(R.id.wallpaperset).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Item 2 of the dialog list is chosen. The screen must finish, the home bitmap must keep
        // height 60, and a lock entry must exist.
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(60, RecordingWallpaperManager.set[WallpaperManager.FLAG_SYSTEM]!!.height)
        assertTrue(RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun theSetScreensEditButtonOpensTheCropperWhichSetsTheCroppedWallpaperScaledToTheScreen() {
        val image = File(Files.createTempDirectory("store").toFile(), "wide.png")
        // The image is twice as wide as it is tall, so the set result is checked against the
        // display height, not the source size.
        image.outputStream().use { Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val data = model.WallpaperData().apply { id = "7"; imageUrl = image.toURI().toString(); wallpaperUrl = imageUrl }
        val screen = Robolectric.buildActivity(WallpaperSetActivity::class.java,
            Intent().putExtra("wallpaper_data", data)).setup().get()
        screen.findViewById<android.view.View>(R.id.edit).performClick()
        val crop = shadowOf(screen).nextStartedActivity
        assertEquals(WallpaperCropperActivity::class.java.name, crop.component!!.className)

        val cropper = Robolectric.buildActivity(WallpaperCropperActivity::class.java, crop).setup().get()
        // The cropper loads its bitmap asynchronously; idling afterwards lets queued main-looper
        // work finish before the buttons are used.
        waitFor { cropper.loadedBitmap != null }
        shadowOf(Looper.getMainLooper()).idle()
        cropper.findViewById<android.view.View>(R.id.wallpaper_info).performClick()
        // The info button reports the source size of 1600 x 800 in its toast.
        assertEquals("Wallpaper resolution: 1600 x 800", ShadowToast.getTextOfLatestToast())
        cropper.findViewById<android.view.View>(R.id.wallpaperset).performClick()
        // Setting finishes the cropper before performClick returns, so no wait is needed here.
        assertTrue(cropper.isFinishing)
        val home = RecordingWallpaperManager.set[WallpaperManager.FLAG_SYSTEM]!!
        assertEquals(cropper.resources.displayMetrics.heightPixels, home.height)
        assertTrue(RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_LOCK))
    }
}
