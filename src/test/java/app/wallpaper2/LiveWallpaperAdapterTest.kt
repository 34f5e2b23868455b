/*
 * A Robolectric test of the live wallpaper list adapter's click handling. It covers a static gate
 * flag and static storage paths, binds one view holder, and swaps the adapter's items between
 * clicks. With the gate closed, a click opens the theme screen. With it open, the wallpaper is
 * downloaded from a file URI and unpacked under the files directory, its path is saved, and the
 * live wallpaper chooser is started. Further clicks check that dismissing the progress dialog
 * cancels the download, and that a video wallpaper opens its preview screen.
 */
package app.wallpaper2

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.liveeffect.util.LiveEffectUtils
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RecordingWallpaperManager
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class LiveWallpaperAdapterTest {

    /**
     * The gate is a static flag, so it is reset after each test to keep it from leaking into other
     * tests.
     */
    @After
    fun gateBack() {
        LiveEffectUtils.enabledByDefault = false
    }

    @Test
    fun aMissingWallpaperIsDownloadedThenItsServiceIsSetBehindTheGate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // These static paths decide where downloads are unpacked, so they point at this activity's
        // files directory.
        KKStoreTabHostActivity.rootPath = activity.filesDir.path
        KKStoreTabHostActivity.baseDir = activity.filesDir.path
        // The served zip holds the wallpaper's folder with its background.
        val zip = File(activity.cacheDir, "served-waves.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("waves/background.jpg"))
            it.write(byteArrayOf(1, 2, 3))
            it.closeEntry()
        }
        // The first constructor argument also forms the prefix of the preference key checked
        // further down.
        val item = WallpaperItem2("xperiaz01", "waves").apply { downloadUrl = zip.toURI().toString() }
        val adapter = LiveWallpaperAdapter().apply {
            context = activity
            items = arrayListOf(item)
            itemWidth = 100
            itemHeight = 200
        }
        // The holder is created and bound once and is reused for every click below, while only the
        // items change.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as ThemeViewHolder
        adapter.onBindViewHolder(holder, 0)
        val app = shadowOf(activity.application)

        // Without the gate open, the badge shows and a click opens the theme screen.
        assertEquals(View.VISIBLE, holder.checkIcon.visibility)
        holder.previewImage.performClick()
        assertEquals(ThemeDownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // With the gate open, the same click starts a download and shows the progress dialog
        // instead of opening the theme screen.
        LiveEffectUtils.enabledByDefault = true
        holder.previewImage.performClick()
        assertTrue(adapter.progressDialog.isShowing)
        // Waits for the background download for up to 30 seconds. The idle then delivers its
        // completion on the main thread.
        adapter.downloadTask.get(30, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(adapter.progressDialog.isShowing)
        // The background file exists at backgroundPath under the files directory, and the same
        // relative path is saved in the live wallpaper preferences.
        assertTrue(File(activity.filesDir, item.backgroundPath).exists())
        val prefs = activity.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_PRIVATE)
        assertEquals(item.backgroundPath, prefs.getString("xperiaz01_wallpaper_path", null))
        val set = app.nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.action)
        // The chooser intent names the wallpaper service as its live wallpaper component.
        assertEquals(ComponentName(activity, XperiaZ01WallpaperServices::class.java),
            set.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // Dismissing the dialog cancels a download still running (a server that never answers).
        ServerSocket(0).use { server ->
            val slow = WallpaperItem2("xperiaz02", "slow").apply { downloadUrl = "http://localhost:${server.localPort}/slow.zip" }
            // A ServerSocket opened on port 0 gets a free port and accepts connections, but never
            // sends anything back. The download therefore stays blocked until it is cancelled.
            adapter.items = arrayListOf(slow)
            holder.previewImage.performClick()
            // Dismissing the dialog cancels the running task, and the idle lets the dismissal's
            // work run before the check.
            adapter.progressDialog.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(adapter.downloadTask.isCancelled)
        }

        // A video not yet cached opens its preview screen.
        adapter.items = arrayListOf(WallpaperItem2("type_video_wallpaper", "clip").apply { previewUrl = "p.mp4"; sourceUrl = "s.mp4" })
        // The video item has preview and source URLs set, and the click passes its name to the
        // preview screen.
        holder.previewImage.performClick()
        val preview = app.nextStartedActivity
        assertEquals(VideoPreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("clip", preview.getStringExtra("name"))
    }
}
