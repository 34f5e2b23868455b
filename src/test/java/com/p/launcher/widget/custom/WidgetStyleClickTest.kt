/*
 * Runs the Launcher against a local AppServer whose files are written into a temporary folder,
 * then exercises the widgets in its widget strip. It covers long-press sheets that list built-in
 * and served styles, downloads of style zips, the weather page and the icons it feeds back to both
 * clocks, and how styles and ids carry over to new Launcher instances. Helpers build the fixtures:
 * serve and serveZip write server files, widget finds a strip child by type, sheet opens a style
 * sheet, row waits for a list entry, await polls the main looper, and shot renders a view. Each
 * test gets a fresh server and Launcher from start, and stop closes the server.
 */
package com.p.launcher.widget.custom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lib.request.Request
import com.p.launcher.Launcher
import com.welrovan.plauncher.R
import com.welrovan.standin.AppServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.clockstyle.StyleFragment
import com.p.launcher.LauncherAppWidgetInfo
import com.p.launcher.welcomeguide.QuickSettingActivity
import com.p.launcher.widget.custom.freestyle.FreeStyleWrapView
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import widget.clock.WeatherSettings
import java.util.TimeZone
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The Launcher's widgets and their style sheets, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [testing.RecordingWallpaperManager::class])
class WidgetStyleClickTest {
    /**
     * A fresh temporary folder per test; the server's files live under its "server" subfolder,
     * which serve and serveZip write into.
     */
    @get:Rule val tmp = TemporaryFolder()
    lateinit var server: AppServer
    lateinit var launcher: Launcher
    lateinit var controller: org.robolectric.android.controller.ActivityController<Launcher>

    @Before fun start() {
        // The server is rooted at the same "server" folder that serve and serveZip write to, so a
        // file written there is what the Launcher downloads.
        server = AppServer(tmp.newFolder("server"), 0)
        // Set before the Launcher is built, so any code that reads app.server.url while the
        // activity starts sees this test's server.
        System.setProperty("app.server.url", server.url())
        // setup() runs create, start and resume; visible() attaches the window so views get laid
        // out and have sizes that shot can draw. The controller is kept for the lifecycle calls in
        // the back-from-weather test.
        controller = Robolectric.buildActivity(Launcher::class.java).setup().visible()
        launcher = controller.get()
    }

    /**
     * Runs after every test, so each test's server is closed even when an assertion fails.
     */
    @After fun stop() = server.close()

    /**
     * Writes a text file at path below the server folder, creating any missing parent folders; an
     * existing file is overwritten, so a later serve replaces an earlier answer.
     */
    fun serve(path: String, text: String) =
        File(tmp.root, "server/$path").apply { parentFile!!.mkdirs() }.writeText(text)

    /**
     * Builds a zip in memory with a single config.json entry holding "{}", writes it under
     * files.example/ in the server folder and returns its full url for use as a download link in
     * served JSON.
     */
    fun serveZip(name: String): String {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("config.json")); it.write("{}".toByteArray()); it.closeEntry() }
        File(tmp.root, "server/files.example/$name").apply { parentFile!!.mkdirs() }.writeBytes(bytes.toByteArray())
        return server.url() + "files.example/$name"
    }

    /**
     * Polls up to 500 times: each round runs queued main-looper tasks, checks done, then sleeps 20
     * ms, giving work on other threads about ten seconds of sleep to finish. The final check
     * outside the loop turns a timeout into a plain assertion failure.
     */
    fun await(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Returns the first strip child that is a T; reified lets the is check see T at run time, and
     * first throws NoSuchElementException when no child matches. It searches the current launcher
     * field, so reassigning launcher changes which activity it looks in.
     */
    inline fun <reified T : View> widget(): T =
        launcher.findViewById<ViewGroup>(R.id.widget_strip).let { strip -> (0 until strip.childCount).map { strip.getChildAt(it) }.first { it is T } as T }

    /** The sheet opened by a long press of the widget, its list laid out. */
    fun sheet(widget: View, tag: String): View {
        widget.performLongClick()
        // Idling lets the long click's fragment transaction commit, so findFragmentByTag can see
        // the sheet; !! fails the test if no fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle()
        return launcher.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * Waits until an attached row of the sheet's style_list has exactly this text, then returns
     * that row. Each child is cast to TextView, so a row of another type throws; only rows the
     * RecyclerView has attached are searched.
     */
    fun row(sheet: View, text: String): View {
        val list = sheet.findViewById<RecyclerView>(R.id.style_list)
        await { (0 until list.childCount).any { (list.getChildAt(it) as TextView).text == text } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == text }
    }

    @Test
    fun composeSheetListsBuiltInAndServedStylesAndTheWidgetRedrawsInThePickedOne() {
        // One served node named compose_clock_5 whose download_url points at a zip from serveZip,
        // so the sheet lists it next to the built-in styles.
        serve("res.example/compose_widget.json", """{"version":"1","nodes":[{"name":"c5","resources":{"name":"compose_clock_5","download_url":"${serveZip("c5.zip")}"}}]}""")
        val widget = widget<ComposeClockWeatherWidgetView>()
        // Before any pick the date background is hidden; the built-in compose_clock_2 pick below
        // makes it visible with an image.
        assertEquals(View.GONE, widget.findViewById<View>(R.id.date_view_bg).visibility)

        var sheet = sheet(widget, "compose_clock_style")
        row(sheet, "compose_clock_5").performClick()
        val progress = sheet.findViewById<View>(R.id.style_progress)
        // Picking a served style starts a download, shown by the progress view, which returns to
        // GONE when the download ends.
        assertEquals(View.VISIBLE, progress.visibility)
        await { progress.visibility == View.GONE }
        // The style type is stored under the widget's id once the download has finished.
        assertEquals("compose_clock_5", ColorWidgetBean.getWidgetType(launcher, widget.widgetId))

        // A built-in style needs no download: one main-looper idle is enough for the type, the
        // date background and its image to change, and for the sheet to close.
        row(sheet, "compose_clock_2").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("compose_clock_2", ColorWidgetBean.getWidgetType(launcher, widget.widgetId))
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.date_view_bg).visibility)
        assertNotNull((widget.findViewById<View>(R.id.date_view_bg) as android.widget.ImageView).drawable)
        assertNull(launcher.supportFragmentManager.findFragmentByTag("compose_clock_style"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachComposeStyleDrawsItsOwnDial() {
        serve("res.example/compose_widget.json", """{"version":"1","nodes":[{"name":"c5","resources":{"name":"compose_clock_5","download_url":"${serveZip("c5.zip")}"}}]}""")
        val widget = widget<ComposeClockWeatherWidgetView>()
        // The dial is the parent of clock_view_bg, so drawing it captures the whole clock face
        // rather than only its background.
        val clock = widget.findViewById<View>(R.id.clock_view_bg).parent as View
        // Each pick reopens the sheet, since a pick closes it, waits until the stored type
        // matches, then draws the dial at its laid-out size into a new bitmap.
        fun pick(type: String): Bitmap {
            row(sheet(widget, "compose_clock_style"), type).performClick()
            await { ColorWidgetBean.getWidgetType(launcher, widget.widgetId) == type }
            return Bitmap.createBitmap(clock.width, clock.height, Bitmap.Config.ARGB_8888).also { clock.draw(Canvas(it)) }
        }
        val three = pick("compose_clock_3")
        val one = pick("compose_clock_1")
        val two = pick("compose_clock_2")
        val served = pick("compose_clock_5")
        // Only neighbours in pick order are compared: 1 against 3, 2 against 1, and the served
        // style against 2.
        assertFalse(one.sameAs(three))
        assertFalse(two.sameAs(one))
        assertFalse(served.sameAs(two))
        // style 4's decor dial shows in the second colour around the hands (not only at their edges)
        val four = pick("compose_clock_4")
        // getPixels fills the array row by row with stride width, one ARGB int per pixel.
        val decor = IntArray(four.width * four.height).also { four.getPixels(it, 0, four.width, 0, 0, four.width, four.height) }
        // More than an eighth of the capture must be exactly #8e5425; a 200x200 dial, for example,
        // needs over 5000 such pixels.
        assertTrue(decor.count { it == android.graphics.Color.parseColor("#8e5425") } > decor.size / 8)
    }

    /**
     * Renders a view into an ARGB bitmap of its current size; Bitmap.createBitmap throws if the
     * view has a zero width or height because it was never laid out.
     */
    fun shot(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /**
     * Same pick as the one inside eachComposeStyleDrawsItsOwnDial, without the capture; sheet and
     * await both use the current launcher field.
     */
    fun pick(widget: ComposeClockWeatherWidgetView, type: String) {
        row(sheet(widget, "compose_clock_style"), type).performClick()
        await { ColorWidgetBean.getWidgetType(launcher, widget.widgetId) == type }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aComposeStyleDrawsTheSameAfterAnyOtherStyleAsAfterARestart() {
        val widget = widget<ComposeClockWeatherWidgetView>()
        // Each pair picks the first style, then the type under test, so compose_clock_1 is drawn
        // after 2 and compose_clock_4 after 1.
        for ((before, type) in listOf("compose_clock_2" to "compose_clock_1", "compose_clock_1" to "compose_clock_4")) {
            pick(widget, before)
            pick(widget, type)
            // A second Launcher plays the restart; assigning it to launcher makes widget() below
            // search the new activity, while widget still belongs to the first.
            launcher = Robolectric.buildActivity(Launcher::class.java).setup().visible().get()
            val restarted = widget<ComposeClockWeatherWidgetView>()
            // Both dials must reach the same height before capture, because sameAs is false for
            // bitmaps of different sizes.
            await { restarted.height == widget.height }
            launcher.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_TIME_CHANGED)) // both dials read the (real) time anew
            shadowOf(Looper.getMainLooper()).idle()
            // The type is the failure message, so a mismatch names the style that drew
            // differently.
            assertTrue(type, shot(widget).sameAs(shot(restarted)))
            // Points launcher back at the first activity, which owns widget, so the next round's
            // pick opens the sheet in that activity's fragment manager.
            launcher = widget.context as Launcher
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun stylesTwoAndFourShowAReadableTimeAndDate() {
        val widget = widget<ComposeClockWeatherWidgetView>()
        for (type in listOf("compose_clock_2", "compose_clock_4")) {
            pick(widget, type)
            // The whole window is captured so each text is measured against what is actually drawn
            // behind it, not only against its own view.
            val root = launcher.window.decorView
            // Waits until no layout pass is pending, so the positions read below match the
            // captured frame.
            await { !root.isLayoutRequested }
            val screen = shot(root)
            for (id in intArrayOf(R.id.clock_tv, R.id.date_tv)) {
                val text = widget.findViewById<TextView>(id)
                // The window location gives the text's top-left corner as x and y offsets into the
                // screen bitmap; getPixels throws if the text's box reaches outside it.
                val at = IntArray(2).also { text.getLocationInWindow(it) }
                val pixels = IntArray(text.width * text.height).also { screen.getPixels(it, 0, text.width, at[0], at[1], text.width, text.height) }
                // The most frequent colour inside the text's box is taken as the background, since
                // glyph pixels cover less of it; if 900 of 1200 pixels share one colour, that
                // colour is used.
                val behind = pixels.groupBy { it }.maxByOrNull { it.value.size }!!.key
                // 4.5 is the WCAG AA contrast ratio for normal text; ColorUtils.calculateContrast
                // throws if the background colour is not opaque.
                assertTrue(type, androidx.core.graphics.ColorUtils.calculateContrast(text.currentTextColor, behind) >= 4.5)
            }
        }
    }

    @Test
    fun theClocksShowTheUnknownWeatherIconAndTheDigitalOnesOpensTheWeatherPage() {
        val compose = widget<ComposeClockWeatherWidgetView>().findViewById<android.widget.ImageView>(R.id.digital_clock_weather)
        val clock = widget<LiuDigtalClock>()
        // No weather is served in this test; both icons must be laid out before their drawables
        // are read.
        await { compose.height > 0 && clock.weatherIv.height > 0 }
        assertEquals(R.drawable.weather_unknow, shadowOf(compose.drawable).createdFromResId)
        assertEquals(R.drawable.weather_unknow, shadowOf(clock.weatherIv.drawable).createdFromResId)
        clock.weatherIv.performClick()
        // nextStartedActivity is the intent the launcher started on the icon click.
        assertEquals(WidgetWeatherActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun afterTheWeatherPageLoadsAWeatherBothClocksShowItsIcon() {
        pick(widget(), "compose_clock_2") // whose weather icon is tinted one colour
        // Serves one weather answer, opens the weather page through the digital clock, waits for
        // its load, then builds a new Launcher and returns its compose and digital weather icons,
        // in that order.
        fun loadThenRestart(icon: Int): List<android.widget.ImageView> {
            // The file is named after the last segment of the default time zone id, so
            // Europe/Paris gives weather.example/weather/Paris.json; the asserts below tie icon 2
            // to rain and icon 0 to sunny.
            serve("weather.example/weather/${TimeZone.getDefault().id.substringAfterLast('/')}.json", """{"city":"Paris","region":"France","icon":$icon}""")
            widget<LiuDigtalClock>().weatherIv.performClick()
            // The page is built from the intent the launcher just started, so it gets whatever
            // extras the click put in.
            val page = Robolectric.buildActivity(WidgetWeatherActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            await { page.progressView.visibility == View.GONE }
            // The new Launcher must show the weather the page loaded; await waits until the
            // digital icon has a drawable.
            launcher = Robolectric.buildActivity(Launcher::class.java).setup().visible().get()
            val clock = widget<LiuDigtalClock>().weatherIv
            await { clock.drawable != null }
            return listOf(widget<ComposeClockWeatherWidgetView>().findViewById(R.id.digital_clock_weather), clock)
        }
        val rain = loadThenRestart(2)
        assertEquals(listOf(R.drawable.weather_live_rain, R.drawable.weather_live_rain), rain.map { shadowOf(it.drawable).createdFromResId })
        val sunny = loadThenRestart(0)
        assertEquals(listOf(R.drawable.weather_live_sunny, R.drawable.weather_live_sunny), sunny.map { shadowOf(it.drawable).createdFromResId })
        // Beyond matching resource ids, each icon must also render different pixels for rain and
        // for sunny.
        for (i in 0..1) assertFalse(shot(rain[i]).sameAs(shot(sunny[i])))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backFromTheWeatherPageTheSameLaunchersClocksShowTheLoadedWeather() {
        // Both icons come from the first Launcher and are read again after each return, so the
        // same views must be updated.
        val icons = listOf(widget<ComposeClockWeatherWidgetView>().findViewById<android.widget.ImageView>(R.id.digital_clock_weather), widget<LiuDigtalClock>().weatherIv)
        serve("weather.example/weather/Paris.json", """{"city":"Paris","region":"France","icon":2}""")
        serve("weather.example/weather/Tokyo.json", """{"city":"Tokyo","region":"Japan","icon":0}""")
        val zone = TimeZone.getDefault()
        fun loadThenBack(city: String): List<Int> {
            TimeZone.setDefault(TimeZone.getTimeZone(city)) // the page's default city
            icons[1].performClick()
            // Counts tasks the pool has completed before the page starts, so the await below knows
            // when one more, the page's load, has finished.
            val loads = thread.pool.ThreadPools.executor.completedTaskCount
            // Pausing and stopping the launcher mirrors what happens when the page covers it.
            controller.pause().stop()
            val page = Robolectric.buildActivity(WidgetWeatherActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
            await { thread.pool.ThreadPools.executor.completedTaskCount > loads }
            shadowOf(Looper.getMainLooper()).idle()
            // Back, the page's destroy, then restart, start and resume of the launcher follow the
            // order Android uses when returning to a stopped activity.
            page.get().onBackPressed()
            page.pause().stop().destroy()
            controller.restart().start().resume()
            shadowOf(Looper.getMainLooper()).idle()
            return icons.map { shadowOf(it.drawable).createdFromResId }
        }
        try {
            assertEquals(listOf(R.drawable.weather_live_rain, R.drawable.weather_live_rain), loadThenBack("Europe/Paris"))
            assertEquals(listOf(R.drawable.weather_live_sunny, R.drawable.weather_live_sunny), loadThenBack("Asia/Tokyo"))
            // No weather file is served for Lima, so the icons keep the sunny icon from the Tokyo
            // load.
            assertEquals(listOf(R.drawable.weather_live_sunny, R.drawable.weather_live_sunny), loadThenBack("America/Lima"))
        } finally {
            // TimeZone.setDefault is process-wide, so the original zone is restored even when an
            // assert fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aStyleZipMissingOnTheServerHidesTheProgressAndFreesItsUrl() {
        // Nothing is written at this url, so the server answers the download with a failure.
        val url = server.url() + "files.example/gone.zip"
        serve("res.example/compose_widget.json", """{"version":"1","nodes":[{"name":"g","resources":{"name":"compose_gone","download_url":"$url"}}]}""")
        val sheet = sheet(widget<ComposeClockWeatherWidgetView>(), "compose_clock_style")
        row(sheet, "compose_gone").performClick()
        val progress = sheet.findViewById<View>(R.id.style_progress)
        assertEquals(View.VISIBLE, progress.visibility)
        await { progress.visibility == View.GONE }
        // After the failed download the url is no longer held in Request.pendingDownloads.
        assertFalse(Request.pendingDownloads.containsKey(url))
    }

    @Test
    fun samsungSheetDownloadsTheServedConfigAndTheWidgetShowsIt() {
        // The samsung_clock.json node names its archive with zip_url rather than download_url.
        serve("res.example/samsung_clock.json", """{"version":"1","nodes":[{"name":"s","resources":{"name":"samsung_1","zip_url":"${serveZip("s1.zip")}"}}]}""")
        val widget = widget<SamsungClockWidgetView>()
        row(sheet(widget, "samsung_clock_config"), "samsung_1").performClick()
        // The sheet closes once the served config is downloaded and applied.
        await { launcher.supportFragmentManager.findFragmentByTag("samsung_clock_config") == null }
        assertEquals("samsung_1", ColorWidgetBean.getWidgetType(launcher, widget.widgetId))
        // The widget's child at index 1 is a TextView showing the picked type's name.
        assertEquals("samsung_1", (widget.getChildAt(1) as TextView).text)
    }

    @Test
    fun parallaxSheetSetsTheWidgetsTypeAndColours() {
        val widget = widget<ParallaxWallpaperDisplayWidgetView>()
        // The parallax sheet's rows are named by numbers; row "3" picks type "3".
        row(sheet(widget, "parallax_weather_type"), "3").performClick()
        assertEquals("3", ColorWidgetBean.getWidgetType(launcher, widget.widgetId))
        // The widget's background becomes the first colour of row 3 of
        // WidgetConfigUtils.colorArray.
        assertEquals(WidgetConfigUtils.colorArray[3][0], (widget.background as android.graphics.drawable.ColorDrawable).color)
        shadowOf(Looper.getMainLooper()).idle()
        // This sheet stays open after the pick; after an idle it lists a row reading "[3]".
        assertNotNull(row(launcher.supportFragmentManager.findFragmentByTag("parallax_weather_type")!!.requireView(), "[3]"))
    }

    @Test
    fun theLauncherHostsTheClockWidgetsWithTheirStoredIds() {
        val compose = widget<ComposeClockWeatherWidgetView>()
        assertEquals(QuickSettingActivity.sComposeClockWidgetId, compose.widgetId)
        val clock = widget<LiuDigtalClock>()
        // The digital clock's calendar text matches what getCalendarText builds for it.
        assertEquals(LiuDigtalClock.getCalendarText(clock), clock.calendarTv.text.toString())
        val strip = launcher.findViewById<ViewGroup>(R.id.widget_strip)
        // Hosted app widget cells are the strip children tagged with LauncherAppWidgetInfo; each
        // holds a FreeStyleWrapView at index 0.
        val cells = (0 until strip.childCount).map { strip.getChildAt(it) }.filter { it.tag is LauncherAppWidgetInfo }
        val free = cells.map { ((it as ViewGroup).getChildAt(0) as FreeStyleWrapView).freeStyleWidgetView }
        assertEquals(2, free.size)
        // The second free-style widget shows the style value 25919 as its text, the value
        // FreeStyleWidgetTest expects for a fresh 4x1 host.
        assertEquals("25919", (free[1].styleView.text))

        // A second Launcher must host the compose clock at strip index 0 under the same id, so the
        // id outlives the activity.
        val again = Robolectric.buildActivity(Launcher::class.java).setup().get()
        assertEquals(compose.widgetId, (again.findViewById<ViewGroup>(R.id.widget_strip).getChildAt(0) as ComposeClockWeatherWidgetView).widgetId)
    }

    @Test
    fun theWeatherPageLoadsTheCitysWeatherAndSavesTheUnit() {
        serve("weather.example/weather/${TimeZone.getDefault().id.substringAfterLast('/')}.json", """{"city":"Paris","region":"France","icon":2}""")
        // The compose clock's weather area opens the weather page, as the digital clock's icon
        // does.
        widget<ComposeClockWeatherWidgetView>().findViewById<View>(R.id.weather_inner_bg).performClick()
        val intent = shadowOf(launcher).nextStartedActivity
        val controller = Robolectric.buildActivity(WidgetWeatherActivity::class.java, intent).setup()
        val page = controller.get()
        await { page.progressView.visibility == View.GONE }
        // The page shows the served city and region joined by a comma.
        assertEquals("Paris, France", page.weatherView.text.toString())

        // A click on the check box's parent row toggles it, leaving it unchecked here.
        page.unitHolder.unitCheckBox.parent.let { (it as View).performClick() }
        assertFalse(page.unitHolder.unitCheckBox.isChecked)
        (page.unitHolder.unitCheckBox.parent.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick() // Refresh
        // Refreshing shows the progress view but keeps the previous weather text until the reload
        // ends.
        assertEquals(View.VISIBLE, page.progressView.visibility)
        assertEquals("Paris, France", page.weatherView.text.toString())
        await { page.progressView.visibility == View.GONE }
        // The unit is saved once the page pauses; the unchecked box is read back as "F" through
        // WeatherSettings.
        controller.pause()
        assertEquals("F", WeatherSettings(page).temperatureUnit)
    }

    @Test
    fun theFreeStyleWidgetTakesAStyleDownloadedFromItsStyleList() {
        // The free-style list reads the archive link from a url key.
        serve("res.example/clock_free_style.json", """{"version":"1","nodes":[{"name":"n","resources":{"name":"neon","url":"${serveZip("neon.zip")}"}}]}""")
        val strip = launcher.findViewById<ViewGroup>(R.id.widget_strip)
        val widget = (0 until strip.childCount).map { strip.getChildAt(it) }.first { it.tag is LauncherAppWidgetInfo }
            .let { ((it as ViewGroup).getChildAt(0) as FreeStyleWrapView).freeStyleWidgetView }
        // A plain click, not a long click, opens the free-style list, found by the
        // StyleFragment.DIR tag.
        widget.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = launcher.supportFragmentManager.findFragmentByTag(StyleFragment.DIR)!!.requireView()
        // The served style first shows as "neon (download)"; clicking it downloads the zip, after
        // which a plain "neon" row appears and applies the style.
        row(list, "neon (download)").performClick()
        row(list, "neon").performClick()
        await { launcher.supportFragmentManager.findFragmentByTag(StyleFragment.DIR) == null }
        assertEquals("neon", widget.styleView.text.toString())
    }
}
