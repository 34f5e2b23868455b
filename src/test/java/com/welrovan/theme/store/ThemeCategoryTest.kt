/*
 * Walks from the Launcher's "Wallpaper store" entry into per-category theme lists. The test writes
 * a theme config into a temporary directory that AppServer exposes, and points ThemeConfigService
 * at it. It then opens the store host's first page and waits for that page's category view to
 * fill. The local open helper taps a category row and builds the ThemeEachCategoryActivity that
 * the tap starts. One category lists and opens its themes; another finds none and ends with the
 * time-out toast.
 */
package com.welrovan.theme.store

import testing.waitFor
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import com.welrovan.standin.AppServer
import com.welrovan.theme.store.config.ThemeConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeCategoryTest {

    @Test
    fun aCategoryRowListsItsThemesWhichOpenTheirScreenAndACategoryWithNoneTimesOut() {
        val server = Files.createTempDirectory("store").toFile()
        AppServer(server, 0).use { appServer ->
            fun theme(name: String, version: Int, categories: String) =
                """{"theme_name":"$name","theme_version":$version,"theme_like":3,"category_name":[$categories],"zip_url":"${appServer.url()}zips/$name.zip"}"""
            File(server, "theme").mkdirs()
            // The config holds Blue in Latest and Nature, Red in Latest, Pine (version 2) in
            // Nature and Next (version 3) in Future. That gives three distinct category names, the
            // count the wait below expects.
            File(server, "theme/config.json").writeText("""{"version":1,"themes":[${theme("Blue", 1, "\"Latest\",\"Nature\"")},""" +
                "${theme("Red", 1, "\"Latest\"")},${theme("Pine", 2, "\"Nature\"")},${theme("Next", 3, "\"Future\"")}]}")
            ThemeConfigService.serverUrl = appServer.url()

            val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
            val entries = launcher.findViewById<ListView>(R.id.entries)!!
            val entry = (0 until entries.adapter.count).first { entries.adapter.getItem(it) == "Wallpaper store" }
            entries.performItemClick(null, entry, entry.toLong())
            val host = Robolectric.buildActivity(KKStoreTabHostActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            // Page 0 is selected without animation and the main looper is idled so that the
            // fragment tagged f0 exists before the lookup.
            host.viewPager!!.setCurrentItem(0, false)
            shadowOf(Looper.getMainLooper()).idle()
            val page = (host.supportFragmentManager.findFragmentByTag("f0") as themestore.ThemeStoreFragment).categoryView!!
            waitFor { page.categories.size == 3 }
            fun open(category: String): ThemeEachCategoryActivity {
                val row = page.categories.indexOf(category)
                // Row views are tagged with their category name, so the index from indexOf is the
                // row that gets tapped.
                assertEquals(category, page.adapter.getView(row, null, page).tag)
                (page.getChildAt(0) as ListView).performItemClick(null, row, row.toLong())
                return Robolectric.buildActivity(ThemeEachCategoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            }

            val nature = open("Nature")
            waitFor { nature.themeList != null }
            assertFalse(nature.loadingDialog.isShowing)
            val list = nature.findViewById<RecyclerView>(R.id.theme_list)
            // RecyclerView creates view holders only after measure and layout; without them
            // findViewHolderForAdapterPosition returns null.
            list.measure(0, 0); list.layout(0, 0, 400, 800)
            // Red and Next are not in Nature, leaving Blue and Pine in config order, so row 1 is
            // Pine.
            assertEquals(listOf("Blue", "Pine"), nature.themeList.map { (it as model.ThemeInfo).themeName })
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val detail = Robolectric.buildActivity(ThemeDownloadActivity::class.java, shadowOf(nature).nextStartedActivity).setup().get()
            assertEquals("Pine", detail.themeInfo.name)
            assertNull(ShadowToast.getTextOfLatestToast())

            // "Future" names only a theme of a version the store skips: the load finds none and times out.
            val future = open("Future")
            waitFor { future.themeList != null }
            // Right after the empty load the dialog is still showing. Only advancing the main
            // looper's clock by LOAD_TIMEOUT dismisses it and raises the toast.
            assertTrue(future.themeList.isEmpty() && future.loadingDialog.isShowing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ThemeEachCategoryActivity.LOAD_TIMEOUT))
            assertFalse(future.loadingDialog.isShowing)
            assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast())
        }
    }
}
