package com.welrovan.theme.store

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.GridView
import com.welrovan.plauncher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import storage.WallpaperStorage
import java.io.File

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class WallpaperLocalTest {

    @Test
    fun theLocalPagePicksOpensAndDeletesLocalWallpapers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dir = File(activity.filesDir, "local").apply { mkdirs() }
        WallpaperStorage.wallpaperPath = dir.path + "/"
        val files = listOf("a", "b").map { name ->
            File(dir, "$name.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        val view = WallpaperLocalView(activity, null)
        activity.setContentView(view)
        view.onCreate()
        val grid = view.findViewById<GridView>(R.id.photo_grid)!!
        assertEquals(3, grid.adapter.count)

        // The first cell picks images through OPEN_DOCUMENT; a picked image opens the set screen.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, (pick.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: pick).action)
        val picked = Uri.fromFile(files[0])
        view.onActivityResult(1, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(picked, shadowOf(activity).nextStartedActivity.data)

        // Another cell opens its wallpaper; a long press deletes it.
        val cell = grid.adapter.getView(1, null, grid)
        grid.performItemClick(cell, 1, 1)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperSetActivity::class.java.name, opened.component!!.className)
        val name = File(opened.data!!.path!!)
        grid.onItemLongClickListener.onItemLongClick(grid, cell, 1, 1)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(name.exists())
        assertEquals(2, grid.adapter.count)
        view.onDestroy()
    }
}
