/*
 * Asks the view for a named layered dial, passing an ordered color list, surface first and then
 * primary, and returns the possibly null drawable.
 */
package com.p.launcher.widget.custom

import android.graphics.drawable.Drawable

class ApplyClockColorsLayeredDial(
    private val view: ComposeClockWeatherWidgetView,
    private val surfaceColor: Int,
    private val primaryColor: Int
) {

    operator fun invoke(): Drawable? {
        return view.loadLayeredDial("blue_love_clock_dial", listOf(surfaceColor, primaryColor))
    }
}
