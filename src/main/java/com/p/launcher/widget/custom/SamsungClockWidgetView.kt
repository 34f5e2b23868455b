package com.p.launcher.widget.custom

import android.content.Context
import android.widget.FrameLayout

/** The Samsung-style clock home-screen widget; its type (a config in "parallax_clock_cfg") is stored per widget by ColorWidgetBean. */
class SamsungClockWidgetView(context: Context) : FrameLayout(context) {

    var widgetId = -1
    var type: String? = null

    fun updateType(type: String) {
        this.type = type
        invalidate()
    }
}
