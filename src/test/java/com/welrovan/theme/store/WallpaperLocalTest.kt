/*
 * Tests the local wallpapers page of the store host, whose grid puts a picker cell at position 0
 * ahead of the stored wallpapers. openLocalPage writes a.png and b.png into the local folder, with
 * b the newer file, and then opens the page. The tests pick an image through the document picker,
 * tap a stored wallpaper, or long-press one to delete it. The first test follows the picked photo
 * through WallpaperSetActivity and back into the folder and the grid.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.welrovan.plauncher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import storage.WallpaperStorage
import testing.RecordingWallpaperManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class WallpaperLocalTest {

    /**
     * Writes an 8 by 12 bitmap in the given format, creating parent folders. It returns the same
     * file so callers can chain on it.
     */
    private fun image(file: File, format: Bitmap.CompressFormat) = file.apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888).compress(format, 100, it) }
    }

    /** The local folder holds the wallpapers a and b (b newest); the page is opened from its Launcher entry. */
    private fun openLocalPage(): Pair<KKStoreTabHostActivity, GridView> {
        val app = RuntimeEnvironment.getApplication()
        // filesDir is used when no external files directory is available. The later checks expect
        // these files under WallpaperStorage.wallpaperPath.
        val dir = File((app.getExternalFilesDir(null) ?: app.filesDir).path + "/.ThemePlay/wallpaper/local/")
        // Modification times of 1000 and 2000 ms make b newer than a; tapping position 1 is
        // expected to open b.png.
        listOf("a", "b").forEachIndexed { i, name -> image(File(dir, "$name.png"), Bitmap.CompressFormat.PNG).setLastModified(1000L * (i + 1)) }
        val host = openMinePage("Local wallpapers")
        return host to host.findViewById(R.id.photo_grid)!!
    }

    @Test
    fun aPickedImageOpensTheSetScreenAndOnceSetJoinsTheLocalWallpapers() {
        val (host, grid) = openLocalPage()
        // Three cells: the picker, then the two stored files.
        assertEquals(3, grid.adapter.count)
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val pick = shadowOf(host).nextStartedActivity
        // The picker intent may be wrapped in a chooser, so the inner EXTRA_INTENT is checked when
        // present.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, (pick.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: pick).action)

        // The picker answers with a photo of another app; the store host hands it to the page.
        val photo = image(File(host.cacheDir, "export/photo.jpg"), Bitmap.CompressFormat.JPEG)
        // getUriForFile needs a FileProvider registered under this authority, and yields a content
        // URI for the cached photo.
        val picked = FileProvider.getUriForFile(host, "com.welrovan.plauncher.export", photo)
        // The result goes to the host activity, so the test covers the host handing the picked URI
        // on to the page.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        val set = shadowOf(host).nextStartedActivity
        assertEquals(WallpaperSetActivity::class.java.name, set.component!!.className)
        assertEquals(picked, set.data)

        val screen = Robolectric.buildActivity(WallpaperSetActivity::class.java, set).setup().get()
        // Height 12 identifies the picked 8 by 12 photo.
        waitFor { (screen.imageView.drawable as? BitmapDrawable)?.bitmap?.height == 12 }
        screen.findViewById<android.view.View>(R.id.wallpaperset).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Item 0 of the set dialog is chosen; the home wallpaper must then be the 12-pixel-tall
        // photo.
        waitFor { screen.isFinishing }
        assertEquals(12, RecordingWallpaperManager.set[android.app.WallpaperManager.FLAG_SYSTEM]!!.height)
        // The photo and its thumbnail are kept in the local folder, and the page shows the thumbnail.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(WallpaperStorage.wallpaperPath, "photo.jpg").exists())
        // Four cells now, with the photo at position 1, right after the picker. Its view tag is
        // the file name without the extension.
        assertEquals(4, grid.adapter.count)
        assertEquals("photo", grid.adapter.getView(1, null, grid).tag)
    }

    @Test
    fun anImageThePickerReturnsAsClipDataOpensTheSetScreen() {
        val (host, grid) = openLocalPage()
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val pick = shadowOf(host).nextStartedActivity
        // This picker hands the photo back only as clip data, under its own label.
        val picked = Uri.parse("content://media/external/images/media/7")
        // Only clipData is set and the data field stays empty, so the host must take the URI from
        // the first clip item.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("photo", picked) })
        val set = shadowOf(host).nextStartedActivity
        assertEquals(WallpaperSetActivity::class.java.name, set.component!!.className)
        assertEquals(picked, set.data)
    }

    @Test
    fun aTapOpensItsWallpaper() {
        val (host, grid) = openLocalPage()
        grid.performItemClick(grid.adapter.getView(1, null, grid), 1, 1)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WallpaperSetActivity::class.java.name, opened.component!!.className)
        // Position 1 is b.png, the newest file; only the path of the data URI is compared.
        assertEquals(File(WallpaperStorage.wallpaperPath, "b.png").path, opened.data!!.path)
    }

    @Test
    fun aLongPressDeletesTheWallpaper() {
        val (_, grid) = openLocalPage()
        // The picker cell takes no long press.
        grid.onItemLongClickListener.onItemLongClick(grid, grid.adapter.getView(0, null, grid), 0, 0)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())

        grid.onItemLongClickListener.onItemLongClick(grid, grid.adapter.getView(1, null, grid), 1, 1)
        // Confirming with the positive button deletes b.png. After idling, the grid holds only the
        // picker and a.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(WallpaperStorage.wallpaperPath, "b.png").exists())
        assertEquals(2, grid.adapter.count)
    }
}
