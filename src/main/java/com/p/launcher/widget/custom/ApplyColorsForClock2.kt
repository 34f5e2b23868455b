/*
 * Recolors the clock widget's parts from a color set, with a fixed fallback for each of four keys.
 * Five part drawables are each loaded with their own color on the IO dispatcher. They are then set
 * into image views and analog clock dials in the caller's context. The three hand drawables are
 * loaded in a second IO pass, all with the primary color. Each text group then takes an adaptive
 * color from the color behind it. Views are changed after withContext returns to the caller, so
 * invoke must run from the main thread.
 */
package com.p.launcher.widget.custom

import android.graphics.Color
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import com.welrovan.plauncher.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.nav.StringIntMap

class ApplyColorsForClock2(
    private val view: ComposeClockWeatherWidgetView,
    private val colorSet: StringIntMap
) {

    suspend operator fun invoke() {
        val surfaceColor = colorSet.getIntOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val onSurfaceColor =
            colorSet.getIntOrDefault(Color.parseColor("#195CDC"), "on_surface")
        val primaryColor = colorSet.getIntOrDefault(Color.parseColor("#6984C0"), "primary")
        val secondColor = colorSet.getIntOrDefault(Color.parseColor("#8e5425"), "second")
        var maskColor = primaryColor

        // Tint the widget parts off the main thread
        val drawables = withContext(Dispatchers.IO) {
            // Each key is a drawable resource name, mapped to the one color that part is tinted
            // with.
            val tasks = mapOf(
                "compose_love_widget_l" to secondColor,
                "compose_love_widget_o" to surfaceColor,
                "compose_love_widget_o_dot" to onSurfaceColor,
                "compose_love_widget_v" to primaryColor,
                "compose_love_widget_e" to surfaceColor
            )

            // mapValues keeps the resource names as keys, so the lookups below use the same
            // strings. A null load leaves that part unchanged.
            tasks.mapValues { (name, color) ->
                view.loadSingleLayerDial(name, color)
            }
        }

        drawables["compose_love_widget_l"]?.let {
            view.findViewById<ImageView>(R.id.date_view_bg)?.setImageDrawable(it)
        }
        drawables["compose_love_widget_o"]?.let {
            // The o part goes into the dial of the background clock. The dot part goes into the
            // dial of the separate hands clock.
            view.findViewById<AnalogClock>(R.id.clock_view_bg)?.apply {
                view.setAnalogClockDail(this, it)
            }
        }
        drawables["compose_love_widget_o_dot"]?.let {
            view.findViewById<AnalogClock>(R.id.clock_view_hands)?.apply {
                view.setAnalogClockDail(this, it)
            }
        }

        val clockParts = withContext(Dispatchers.IO) {
            listOf(
                "compose_love_clock_hour",
                "compose_love_clock_minute",
                "compose_love_clock_second"
            ).map { name -> view.loadSingleLayerDial(name, maskColor) }
        }

        // map returns three entries in hour, minute, second order, matching the list above. A null
        // drawable only skips that hand.
        view.findViewById<AnalogClock>(R.id.clock_view_hands)?.apply {
            clockParts.getOrNull(0)?.let { d -> view.setAnalogClockHour(this, d) }
            clockParts.getOrNull(1)?.let { d -> view.setAnalogClockMinute(this, d) }
            clockParts.getOrNull(2)?.let { d -> view.setAnalogClockSecond(this, d) }
        }

        drawables["compose_love_widget_v"]?.let {
            view.findViewById<ImageView>(R.id.battery_iv)?.setImageDrawable(it)
        }
        drawables["compose_love_widget_e"]?.let {
            view.findViewById<ImageView>(R.id.weather_love_bg)?.setImageDrawable(it)
        }

        //text color
        val digitalClockColor = view.getAdaptiveTextColor(secondColor)
        // Clock and date text are paired with the second color, the color of the date background
        // part.
        view.findViewById<TextClock>(R.id.clock_tv)?.setTextColor(digitalClockColor)
        view.findViewById<TextClock>(R.id.date_tv)?.setTextColor(digitalClockColor)
        val batteryColor = view.getAdaptiveTextColor(primaryColor)
        view.findViewById<TextView>(R.id.battery_tv)?.setTextColor(batteryColor)
        view.findViewById<TextView>(R.id.battery_level)?.setTextColor(batteryColor)
        val weatherColor = view.getAdaptiveTextColor(surfaceColor)
        view.findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(weatherColor)
        view.findViewById<TextView>(R.id.label_weather)?.setTextColor(weatherColor)
        // The weather icon is tinted with a color filter, using the same surface-based color as
        // the weather text.
        view.findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(weatherColor)

    }
}
