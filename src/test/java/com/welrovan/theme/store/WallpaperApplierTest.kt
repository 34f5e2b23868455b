/*
 * Runs WallpaperApplier directly against the My themes page to check how a theme's wallpaper image
 * is set. A 40 by 80 PNG is written to the cache and a theme package is marked pending. After run
 * and a main-looper idle, the test checks the home bitmap's size, the lock entry, the
 * WallpaperCache file, the size broadcast and that the pending set is empty.
 */
package com.welrovan.theme.store

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Looper
import cache.WallpaperCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RecordingWallpaperManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class WallpaperApplierTest {

    @Test
    fun setsTheThemesWallpaperOnHomeAndLockAndEndsTheWait() {
        val activity = openMinePage("My themes")
        val view = activity.minePage as MineThemeView
        val file = File(activity.cacheDir, "wallpaper.png")
        file.outputStream().use {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        view.wallpaperPending.add("com.theme.red")

        WallpaperApplier(view, file.path).run()
        // Idling lets main-looper work queued by run finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // A narrow image is scaled to half the wallpaper width (twice the display's short side).
        val home = RecordingWallpaperManager.set[WallpaperManager.FLAG_SYSTEM]!!
        val shortSide = minOf(activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
        assertEquals(shortSide, home.width)
        // On a 480 by 800 display the short side is 480, so the 40 by 80 image must become 480 by
        // 960.
        assertEquals(2 * shortSide, home.height)
        assertTrue(RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_LOCK))
        assertTrue(WallpaperCache.getInstance(activity).file.exists())
        assertTrue(shadowOf(activity.application).broadcastIntents.any { it.action == activity.packageName + ".wallpaper_save_w_h_ACTION" })
        assertTrue(view.wallpaperPending.isEmpty())
    }
}
