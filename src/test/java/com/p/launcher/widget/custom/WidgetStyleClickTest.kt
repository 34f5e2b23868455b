package com.p.launcher.widget.custom

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.standin.AppServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class WidgetStyleClickTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: AppServer
    private lateinit var activity: AppCompatActivity

    @Before fun start() {
        server = AppServer(tmp.newFolder("server"), 0)
        System.setProperty("app.server.url", server.url())
        activity = Robolectric.buildActivity(com.p.launcher.Launcher::class.java).setup().get()
    }

    @After fun stop() = server.close()

    private fun serveZip(name: String): String {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("config.json")); it.write("{}".toByteArray()); it.closeEntry() }
        File(tmp.root, "server/files.example/$name").apply { parentFile!!.mkdirs() }.writeBytes(bytes.toByteArray())
        return server.url() + "files.example/$name"
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    // The sheet's progress view: attached, so the callbacks' posts run.
    private fun progressView() = View(activity).also {
        it.visibility = View.GONE
        activity.addContentView(it, android.view.ViewGroup.LayoutParams(1, 1))
    }

    @Test
    fun composeStylePickAppliesABuiltInStyleAtOnceAndADownloadedOneWhenItArrives() {
        val sheet = ComposeClockWeatherBottomDialogFragment()
        sheet.composeWidgetView = ComposeClockWeatherWidgetView(activity).apply { widgetId = 7 }
        sheet.show(activity.supportFragmentManager, "compose")
        shadowOf(Looper.getMainLooper()).idle()
        val progress = progressView()

        WidgetSelectClickListener(ComposeWidgetBean("compose_clock_3", serveZip("c3.zip")), sheet, RecyclerView(activity), progress).onClick(null)
        assertEquals("Loading", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, progress.visibility)
        await { progress.visibility == View.GONE }
        assertEquals("compose_clock_3", ColorWidgetBean.getWidgetType(activity, 7))
        assertEquals("compose_clock_3", ComposeClockWeatherWidgetView.clockStyle)

        WidgetSelectClickListener(ComposeWidgetBean("compose_clock_1"), sheet, RecyclerView(activity), progress).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("compose_clock_1", ColorWidgetBean.getWidgetType(activity, 7))
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("compose"))
    }

    @Test
    fun samsungClockConfigIsDownloadedOnceThenAppliedFromTheFile() {
        val sheet = SamsungClockWidgetBottomDialogFragment()
        sheet.samsungClockView = SamsungClockWidgetView(activity).apply { widgetId = 3 }
        sheet.show(activity.supportFragmentManager, "samsung")
        shadowOf(Looper.getMainLooper()).idle()
        val progress = progressView()
        val bean = SamsungClockWidgetBean("samsung_1", serveZip("s1.zip"))

        WidgetDialogClickListener(sheet, bean, progress, 0).onClick(null)
        assertEquals(View.VISIBLE, progress.visibility)
        await { progress.visibility == View.GONE }
        assertEquals("samsung_1", ColorWidgetBean.getWidgetType(activity, 3))
        assertEquals("samsung_1", sheet.samsungClockView.type)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("samsung"))

        // Now on disk: a second sheet applies it without downloading.
        server.close()
        val again = SamsungClockWidgetBottomDialogFragment()
        again.samsungClockView = SamsungClockWidgetView(activity).apply { widgetId = 4 }
        again.show(activity.supportFragmentManager, "samsung")
        shadowOf(Looper.getMainLooper()).idle()
        WidgetDialogClickListener(again, bean, progress, 0).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("samsung_1", ColorWidgetBean.getWidgetType(activity, 4))
        assertEquals(View.GONE, progress.visibility)
    }
}
