/*
 * Tests the theme detail screen and the live wallpaper page of the store host, serving files from
 * a temporary directory through AppServer. The zip helper builds an archive holding one red PNG,
 * store opens the host from the Launcher entry, and theme builds a config entry with 5 likes and a
 * prime_tag. The first test likes, downloads and applies a free theme, then sends a Prime theme to
 * the upgrade screen. The second test opens the live page unpaid, then paid, and draws the set
 * live wallpaper. The static paid flags are reset after each test.
 */
package com.welrovan.theme.store

import testing.waitFor
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import com.welrovan.standin.AppServer
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.livewallpaper.FrameWallpaperService
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices
import config.PrimeConfig
import model.ThemeInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.RecordingWallpaperManager
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeDetailTest {
    /**
     * JUnit creates one instance per test method, so each test gets its own fresh directory.
     */
    private val server = Files.createTempDirectory("store").toFile()

    /**
     * Both flags are static and the live-page test turns them on; resetting them here makes every
     * test start unpaid.
     */
    @After
    fun unpaid() {
        PrimeConfig.isPrimeUser = false
        KKStoreTabHostActivity.isSubscribed = false
    }

    /** A served zip holding one red image under entry. */
    private fun zip(path: String, entry: String) {
        // Parent folders such as zips or live do not exist yet in the fresh directory, so they are
        // created before writing.
        File(server, path).apply { parentFile!!.mkdirs() }.outputStream().use { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry(entry))
                // The 8 by 8 bitmap is erased to opaque red, the value later compared with a pixel
                // of the applied wallpaper.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFFF0000.toInt()) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    /** The Launcher's "Wallpaper store" entry, opened. */
    private fun store(): KKStoreTabHostActivity {
        val launcher = Robolectric.buildActivity(Launcher::class.java).setup().get()
        val list = launcher.findViewById<ListView>(R.id.entries)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Wallpaper store" }
        list.performItemClick(null, position, position.toLong())
        return Robolectric.buildActivity(KKStoreTabHostActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * prime goes into prime_tag as 0 or 1; base is the server URL, so zip_url resolves to
     * zips/<name>.zip on it.
     */
    private fun theme(name: String, prime: Int, base: String) =
        """{"theme_name":"$name","theme_like":5,"prime_tag":$prime,"category_name":["Latest"],"zip_url":"${base}zips/$name.zip"}"""

    @Test
    fun aThemeRowOpensItsScreenWhereItIsLikedDownloadedAndAppliedAndAPrimeThemeAsksForPrime() {
        AppServer(server, 0).use { appServer ->
            File(server, "theme").mkdirs()
            File(server, "theme/config.json").writeText(
                """{"version":1,"themes":[${theme("Blue", 0, appServer.url())},${theme("Gold", 1, appServer.url())}]}""")
            // Only Blue's archive is written; Gold's button is expected to open the upgrade screen
            // instead of downloading.
            zip("zips/Blue.zip", "wallpaper.png")
            ThemeConfigService.serverUrl = appServer.url()
            val host = store()
            host.viewPager!!.setCurrentItem(0, false)
            shadowOf(Looper.getMainLooper()).idle()
            val latest = (host.supportFragmentManager.findFragmentByTag("f0") as themestore.ThemeStoreFragment).latestView!!
            // Both entries name only Latest, so the Latest view must hold both themes.
            waitFor { latest.themes.size == 2 }
            val list = latest.findViewById<RecyclerView>(R.id.mine_theme_rv)
            list.measure(0, 0); list.layout(0, 0, 400, 800)

            fun open(row: Int): ThemeDownloadActivity {
                list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
                return Robolectric.buildActivity(ThemeDownloadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            }
            val blue = open(0)
            val likes = blue.findViewById<TextView>(R.id.like_num)
            assertEquals("5", likes.text)
            // The like icon toggles: the first tap raises 5 to 6, and a second tap returns it to
            // 5.
            blue.findViewById<View>(R.id.like_icon).performClick()
            assertEquals("6", likes.text)
            blue.findViewById<View>(R.id.like_icon).performClick()
            assertEquals("5", likes.text)

            val button = blue.findViewById<DownLoadButton>(R.id.download_button)
            button.performClick()
            // The test polls until the button reports state 2, after which its label must read
            // Apply.
            waitFor { button.state == 2 }
            assertEquals("Apply", button.text)
            // Clearing the recorded wallpapers first means the check below sees only what this
            // Apply click set.
            RecordingWallpaperManager.set.clear()
            button.performClick()
            // Waiting for the apply dialog to close as well means setting has finished before
            // pixels and broadcasts are read.
            waitFor { RecordingWallpaperManager.set.isNotEmpty() && !blue.applyDialog.isShowing }
            // Pixel (1, 1) must be the red written by zip, which ties the applied wallpaper to the
            // served archive.
            assertEquals(0xFFFF0000.toInt(), RecordingWallpaperManager.set.values.first().getPixel(1, 1))
            val sent = shadowOf(host.application).broadcastIntents.map { it.action }
            assertTrue(sent.containsAll(listOf("action_download_and_apply_theme", host.packageName + ".ACTION_APPLY_THEME")))

            // A Prime theme: an unpaid user gets the upgrade prompt instead of a download.
            val gold = open(1)
            gold.findViewById<View>(R.id.download_button).performClick()
            // Gold has prime_tag 1 and the user is unpaid, so the button starts the upgrade
            // activity rather than a download.
            assertEquals("com.p.ad.billing.UpgradePrimeDialogActivity", shadowOf(gold).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theLivePageGatesAnUnpaidUserAndSetsAPaidUsersDownloadedWallpaperWhichDrawsItsBackground() {
        AppServer(server, 0).use { appServer ->
            ThemeConfigService.serverUrl = appServer.url()
            zip("live/waves.zip", "waves/background.jpg")
            val host = store()
            val page = (host.supportFragmentManager.findFragmentByTag("f1") as themestore.WallpaperStoreFragment).liveView as LiveWallpaperView
            val grid = page.getChildAt(0) as RecyclerView
            // A 1080 by 4000 layout binds row 0 so its child views can be inspected; the grid must
            // report ten items.
            grid.measure(0, 0); grid.layout(0, 0, 1080, 4000)
            assertEquals(10, grid.adapter!!.itemCount)
            val waves = grid.findViewHolderForAdapterPosition(0)!!.itemView
            // While unpaid, the first item shows its prime_icon.
            assertEquals(View.VISIBLE, waves.findViewById<View>(R.id.prime_icon).visibility)

            // Unpaid: the gate opens, whose button asks for Prime.
            waves.findViewById<View>(R.id.iv_preview).performClick()
            val gate = Robolectric.buildActivity(ThemeDownloadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            gate.findViewById<View>(R.id.download_button).performClick()
            assertEquals("com.p.ad.billing.UpgradePrimeDialogActivity", shadowOf(gate).nextStartedActivity.component!!.className)

            // After both paid flags are set, onResume and a fresh layout must leave row 0 with its
            // prime_icon gone.
            PrimeConfig.isPrimeUser = true
            KKStoreTabHostActivity.isSubscribed = true
            page.onResume()
            grid.measure(0, 0); grid.layout(0, 0, 1080, 4000)
            assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.prime_icon).visibility)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_preview).performClick()
            var set: Intent? = null
            // The start comes only after asynchronous work, so the application's started
            // activities are polled until one appears.
            waitFor { set = shadowOf(host.application).nextStartedActivity; set != null }
            // The started intent must name the live wallpaper service class through
            // EXTRA_LIVE_WALLPAPER_COMPONENT.
            assertEquals(XperiaZ01WallpaperServices::class.java.name,
                set!!.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)

            val service = Robolectric.buildService(XperiaZ01WallpaperServices::class.java).create().get()
            val frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
            (service.onCreateEngine() as FrameWallpaperService.FrameEngine).draw(Canvas(frame))
            val pixel = frame.getPixel(10, 10)
            // The centre pixel must be mostly red, with the red channel above 200 and blue below
            // 60, showing the served background was drawn. The pixel's hex value is the failure
            // message.
            assertTrue(Integer.toHexString(pixel), (pixel shr 16 and 0xFF) > 200 && (pixel and 0xFF) < 60)
        }
    }
}
