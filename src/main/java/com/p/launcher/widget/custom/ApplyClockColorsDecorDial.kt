/*
 * Loads one named dial drawable through the view, tinted with the single second color, and returns
 * the possibly null result.
 */
package com.p.launcher.widget.custom

import android.graphics.drawable.Drawable

class ApplyClockColorsDecorDial(
    private val view: ComposeClockWeatherWidgetView,
    private val secondColor: Int
) {

    operator fun invoke(): Drawable? {
        return view.loadSingleLayerDial("blue_love_clock_dial_3",secondColor)
    }
}
