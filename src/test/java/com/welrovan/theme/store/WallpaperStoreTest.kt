package com.welrovan.theme.store

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import com.welrovan.theme.store.config.ThemeConfigService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class WallpaperStoreTest {

    private fun wallpaper(id: Int, latest: Boolean, dir: File) =
        """{"id":"$id","category":"Nature","latest":$latest,"tags":["green"],
           "imageUrl":"${File(dir, "$id.jpg").toURI()}","thumbnailUrl":"${File(dir, "t$id.jpg").toURI()}",
           "wallpaperUrl":"${File(dir, "$id.jpg").toURI()}"}"""

    @Test
    fun theLauncherOpensTheWallpaperStoreWhichListsTheLatestServedWallpapers() {
        val server = Files.createTempDirectory("store").toFile()
        File(server, "wallpaper").mkdirs()
        File(server, "wallpaper/config.json").writeText(
            """{"version":1,"wallpapers":[${wallpaper(1, true, server)},${wallpaper(2, false, server)},${wallpaper(3, true, server)}]}""")
        ThemeConfigService.serverUrl = server.toURI().toString()

        val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
        val list = launcher.findViewById<ListView>(R.id.entries)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Wallpaper store" }
        list.performItemClick(null, position, position.toLong())
        val started: Intent = shadowOf(launcher).nextStartedActivity
        assertEquals("com.welrovan.lib.theme.KKStoreTabHostActivity", started.component!!.className)
        assertEquals("WALLPAPER", started.getStringExtra("EXTRA_TAB_STRING"))

        val host = Robolectric.buildActivity(KKStoreTabHostActivity::class.java, started).setup().get()
        val grid = host.findViewById<RecyclerView>(R.id.wallpaper_item_rv)!!
        val deadline = System.currentTimeMillis() + 10000
        while ((grid.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(2, grid.adapter!!.itemCount)
    }
}
