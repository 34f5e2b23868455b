/*
 * Tests the wallpaper side of the store. The first test serves a wallpaper config from a file URI
 * and opens KKStoreTabHostActivity from the Launcher entry on the WALLPAPER tab. It waits for the
 * latest grid to fill, then opens a wallpaper's set screen and a category screen. The second test
 * builds WallpaperLatestView directly and checks how refreshWallpapers orders entries under
 * KKStoreTabHostActivity.tagFilter, resetting that static filter afterwards.
 */
package com.welrovan.theme.store

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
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

    /**
     * Every entry is in category Nature and has one tag, green by default. imageUrl and
     * wallpaperUrl point at <id>.jpg in dir, and thumbnailUrl points at t<id>.jpg.
     */
    private fun wallpaper(id: Int, latest: Boolean, dir: File, tag: String = "green") =
        """{"id":"$id","category":"Nature","latest":$latest,"tags":["$tag"],
           "imageUrl":"${File(dir, "$id.jpg").toURI()}","thumbnailUrl":"${File(dir, "t$id.jpg").toURI()}",
           "wallpaperUrl":"${File(dir, "$id.jpg").toURI()}"}"""

    @Test
    fun theLauncherOpensTheWallpaperStoreWhichListsTheLatestServedWallpapers() {
        val server = Files.createTempDirectory("store").toFile()
        File(server, "wallpaper").mkdirs()
        // Only ids 1 and 3 are marked latest, which is why the grid must end up with two items.
        File(server, "wallpaper/config.json").writeText(
            """{"version":1,"wallpapers":[${wallpaper(1, true, server)},${wallpaper(2, false, server)},${wallpaper(3, true, server)}]}""")
        // A file URI of the directory serves as the server URL, with the config placed at
        // wallpaper/config.json beneath it.
        ThemeConfigService.serverUrl = server.toURI().toString()

        val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
        val list = launcher.findViewById<ListView>(R.id.entries)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Wallpaper store" }
        list.performItemClick(null, position, position.toLong())
        val started: Intent = shadowOf(launcher).nextStartedActivity
        // The Launcher addresses the host by class name and picks the tab through the
        // EXTRA_TAB_STRING extra.
        assertEquals("com.welrovan.lib.theme.KKStoreTabHostActivity", started.component!!.className)
        assertEquals("WALLPAPER", started.getStringExtra("EXTRA_TAB_STRING"))

        val host = Robolectric.buildActivity(KKStoreTabHostActivity::class.java, started).setup().get()
        val grid = host.findViewById<RecyclerView>(R.id.wallpaper_item_rv)!!
        // The test polls for up to 30 seconds, idling the main looper and sleeping 5 ms each
        // round, until the grid has any items.
        val deadline = System.currentTimeMillis() + 30000
        while ((grid.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(2, grid.adapter!!.itemCount)
        // A latest wallpaper opens the set screen with its data.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        // Position 1 is id 3, the second latest entry in config order, as the extra checked below
        // confirms.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val set = shadowOf(host).nextStartedActivity
        assertEquals(WallpaperSetActivity::class.java.name, set.component!!.className)
        assertEquals("3", (set.getSerializableExtra("wallpaper_data") as model.WallpaperData).id)

        // The categories tab lists the categories; one opens its own screen.
        val store = host.supportFragmentManager.findFragmentByTag("f1") as themestore.WallpaperStoreFragment
        // Clicking child 2 of the tab layout must switch the inner view pager to page 2, which
        // holds the category view.
        store.tabLayout!!.getChildAt(2).performClick()
        assertEquals(2, store.viewPager!!.currentItem)
        val categories = store.categoryView!!.categoryGrid
        // Cell 1 of the category grid must start the category screen with the name Animal under
        // the key wallpaper_data.
        categories.performItemClick(categories.adapter.getView(1, null, categories), 1, 1)
        val category = shadowOf(host).nextStartedActivity
        assertEquals(WallpaperEachCategoryActivity::class.java.name, category.component!!.className)
        assertEquals("Animal", category.getStringExtra("wallpaper_data"))
    }

    @Test
    fun theLatestPagePromotesFourWallpapersOfTheStoreTagOrAllForWin11() {
        val server = Files.createTempDirectory("store").toFile()
        // Ids 1 and 2 carry the tag sea; ids 3 to 8 carry a tag that contains dark.
        val items = (1..8).map { wallpaper(it, true, server, if (it > 2) "Win11 dark" else "sea") }
        WpaperConfigService.configFile = File(server, "config.json").apply {
            writeText("""{"version":1,"wallpapers":[${items.joinToString(",")}]}""")
        }
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val page = WallpaperLatestView(activity, null)
        try {
            KKStoreTabHostActivity.tagFilter = "dark"
            // With the dark filter, four of the six matching entries lead, then come ids 1 and 2.
            // The size stays 8, so entries are reordered, not duplicated.
            page.refreshWallpapers()
            assertEquals(8, page.wallpaperList.size)
            assertEquals(listOf(true, true, true, true, false, false),
                page.wallpaperList.take(6).map { ((it as model.WallpaperData).id.toInt()) > 2 })

            KKStoreTabHostActivity.tagFilter = "win11"
            page.refreshWallpapers()
            // The second filter matches all six tags regardless of case. All six lead, and ids 1
            // and 2 fill positions 6 and 7.
            assertEquals(listOf("1", "2"), page.wallpaperList.drop(6).map { (it as model.WallpaperData).id })
        } finally {
            // tagFilter is static; resetting it in finally keeps later tests unfiltered even when
            // an assertion fails.
            KKStoreTabHostActivity.tagFilter = null
        }
    }
}
