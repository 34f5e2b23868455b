/*
 * Applies a colour set to the compose clock-weather widget with two appliers and checks the tints
 * and text colours they set. It then checks that an empty set brings back the default inner
 * background. The set maps surface to a light colour, and both primary and second to a dark one.
 */
package com.p.launcher.widget.custom

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import app.nav.StringIntMap
import com.welrovan.plauncher.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClockColorsTest {

    @Test
    fun appliesAColourSetToTheComposeClock() = runBlocking {
        val view = ComposeClockWeatherWidgetView(RuntimeEnvironment.getApplication())
        val dark = Color.parseColor("#102030")
        val light = Color.parseColor("#F0E0D0")
        val colorSet = StringIntMap(hashMapOf<Any, Any>("surface" to light, "primary" to dark, "second" to dark))

        // Each applier is built from the view and the set, then invoked. Here surface tints the
        // inner background, primary tints the week view, and the weather label on the light
        // surface turns black.
        ApplyColorsForClock1(view, colorSet)()
        assertEquals(light, view.findViewById<View>(R.id.weather_inner_bg)!!.backgroundTintList!!.defaultColor)
        assertEquals(dark, view.findViewById<View>(R.id.week_view)!!.backgroundTintList!!.defaultColor)
        assertEquals(Color.BLACK, view.findViewById<TextView>(R.id.label_weather)!!.currentTextColor)

        ApplyColorsForClock2(view, colorSet)()
        // The second applier also gives the battery and date-background images a drawable.
        assertNotNull(view.findViewById<ImageView>(R.id.battery_iv)!!.drawable)
        assertNotNull(view.findViewById<ImageView>(R.id.date_view_bg)!!.drawable)
        // Text on the dark second colour turns white, on the light surface black.
        assertEquals(Color.WHITE, view.findViewById<TextView>(R.id.clock_tv)!!.currentTextColor)
        assertEquals(Color.BLACK, view.findViewById<TextView>(R.id.digital_clock_temperature)!!.currentTextColor)
        // An empty set falls back to the fixed defaults.
        ApplyColorsForClock1(view, StringIntMap(HashMap<Any, Any>()))()
        assertEquals(Color.parseColor("#D6DFF0"), view.findViewById<View>(R.id.weather_inner_bg)!!.backgroundTintList!!.defaultColor)
    }
}
