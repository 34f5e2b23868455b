/*
 * Runs the theme store tab host against a local AppServer serving theme/config.json from a temp
 * directory, or against a port with no listener, and checks the Latest page, its sort dialog and
 * the error state. ThemeConfigService.serverUrl is static and is set before each activity is
 * built. Loads complete on other threads, so waitFor polls the main looper until the expected list
 * appears.
 */
package themestore

import testing.waitFor
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R
import com.welrovan.standin.AppServer
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.config.ThemeConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ThemeStoreTest {

    /**
     * Builds one theme's JSON entry, always in the Latest category. For example, theme("Red", 9)
     * gives theme_like 9 and zip_url "zips/Red.zip".
     */
    private fun theme(name: String, likes: Int) =
        """{"theme_name":"$name","theme_id":1,"theme_like":$likes,"category_name":["Latest"],"zip_url":"zips/$name.zip"}"""

    @Test
    fun theStoreHostsTheThemeStoreWhoseLatestPageListsTheServedThemesInTheChosenOrder() {
        val root = Files.createTempDirectory("server").toFile()
        File(root, "theme").mkdirs()
        // The config serves Blue with 5 likes before Red with 9.
        File(root, "theme/config.json").writeText("""{"version":3,"themes":[${theme("Blue", 5)},${theme("Red", 9)}]}""")
        // use closes the server when the block ends, even if an assertion fails.
        AppServer(root, 0).use { server ->
            ThemeConfigService.serverUrl = server.url()
            val intent = Intent().setComponent(ComponentName("com.welrovan.plauncher", "com.welrovan.lib.theme.KKStoreTabHostActivity"))
            val host = Robolectric.buildActivity(KKStoreTabHostActivity::class.java, intent).setup().get()
            // Selecting page 0 without animation and idling adds its fragment, which ViewPager2's
            // FragmentStateAdapter tags "f0", that is "f" plus the item id.
            host.viewPager!!.setCurrentItem(0, false)
            shadowOf(Looper.getMainLooper()).idle()
            val store = host.supportFragmentManager.findFragmentByTag("f0") as ThemeStoreFragment
            val list = store.latestView!!.findViewById<RecyclerView>(R.id.mine_theme_rv)
            waitFor { store.latestView!!.themes.size == 2 }
            // Before any sort is chosen, the themes keep the served order.
            assertEquals(listOf("Blue", "Red"), store.latestView!!.themes.map { it.themeName })

            // The sort button's dialog stores the choice ("theme_latest_sort") and the page reorders by likes.
            store.sortButton!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Choosing item 1 must store 1, and the default of 2 in this read would only show if
            // nothing had been stored.
            dialog.listView.performItemClick(null, 1, 1)
            assertEquals(1, host.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 2))
            // Sorted by likes, Red (9) comes before Blue (5).
            waitFor { store.latestView!!.themes.firstOrNull()?.themeName == "Red" }
            assertEquals(listOf("Red", "Blue"), store.latestView!!.themes.map { it.themeName })
            assertEquals(2, list.adapter!!.itemCount)
            // A layout pass is forced so view holders exist for adapter position 0.
            list.measure(0, 0); list.layout(0, 0, 400, 800)
            assertEquals("Red", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.mine_theme_name).text)
        }
    }

    @Test
    fun anUnreachableStoreServerLeavesTheThemeStoreLoadingWithAnErrorState() {
        // Port 1 on localhost normally has no listener, so the config request fails.
        ThemeConfigService.serverUrl = "http://localhost:1/"
        val host = Robolectric.buildActivity(KKStoreTabHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val store = host.supportFragmentManager.findFragmentByTag("f0") as ThemeStoreFragment
        // On failure the page is left with no themes, while its loading view stays visible.
        waitFor { store.viewModel.configState.value is state.ConfigState.Error }
        assertTrue(store.viewModel.configState.value is state.ConfigState.Error)
        assertTrue(store.latestView!!.themes.isEmpty())
        assertEquals(android.view.View.VISIBLE, store.latestView!!.loadingView.visibility)
    }
}
