/*
 * Asks the view for a different named layered dial, with the same ordered color list: surface
 * first, then primary.
 */
package com.p.launcher.widget.custom

import android.graphics.drawable.Drawable

class ApplyColorsForClock3LayeredDial(
    private val view: ComposeClockWeatherWidgetView,
    private val surfaceColor: Int,
    private val primaryColor: Int
) {

    operator fun invoke(): Drawable? {
        return view.loadLayeredDial("compose_metal_love_clock_dial", listOf(surfaceColor, primaryColor))
    }
}
