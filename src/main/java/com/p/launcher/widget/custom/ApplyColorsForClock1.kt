/*
 * Recolors the clock widget from a color set. Two background views are tinted first, with the
 * surface and primary colors. Then the view recolors the dial, hands and text from the same set.
 */
package com.p.launcher.widget.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import com.welrovan.plauncher.R

import app.nav.StringIntMap

class ApplyColorsForClock1(
    private val view: ComposeClockWeatherWidgetView,
    private val colorSet: StringIntMap
) {

    suspend operator fun invoke() {
        val clockStyle= ComposeClockWeatherWidgetView.clockStyle
        // The fallback color comes first and the key second. The literal is used when the set
        // gives no value for that key.
        val surfaceColor = colorSet.getIntOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val primaryColor =
            colorSet.getIntOrDefault(Color.parseColor("#6984C0"), "primary")

        // findViewById returns null when an id is not in the current layout. The safe call then
        // skips that view instead of throwing.
        view.findViewById<View>(R.id.weather_inner_bg)?.backgroundTintList =
            ColorStateList.valueOf(surfaceColor)

        view.findViewById<View>(R.id.week_view)?.backgroundTintList =
            ColorStateList.valueOf(primaryColor)

        // Dial and hands first, then the text colors
        view.applyClockColors(colorSet)

        view.applyTextColors(colorSet)

    }
}
