/*
 * Handles taps on the clock-weather widget view, with the action fixed by the click code given at
 * construction. Code 0 opens the clock intent. Any other code starts an image pick from the
 * hosting Launcher.
 */
package com.p.launcher.widget.custom

import android.view.View
import app.nav.UiUtils
import com.p.launcher.Launcher
import com.weather.widget.LiuDigtalClock

class ClockWeatherClickListener(private val widgetView: ComposeClockWeatherWidgetView, private val click: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(click){
            0 -> {
                val intent =  LiuDigtalClock.getClockIntent(widgetView.context)
                // A null intent leaves the tap with no effect.
                if (intent != null){
                    UiUtils.startActivitySafely(widgetView.context, intent)
                }
            }
            else -> {
                widgetView.apply {
                    // The view is stored on the Launcher before the picker launches. In any other
                    // context the tap is ignored.
                    if (context is Launcher) {
                        (context as Launcher).customClockWeatherWidgetView = widgetView
                        (context as Launcher).imageSinglePick.launch("image/*")
                    }
                }
            }
        }
    }
}
