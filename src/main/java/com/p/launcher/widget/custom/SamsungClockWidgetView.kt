package com.p.launcher.widget.custom

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * The Samsung-style clock home-screen widget: the time and the name of its config (a config in
 * "parallax_clock_cfg", stored per widget by ColorWidgetBean). A long press opens its config sheet.
 */
class SamsungClockWidgetView(context: Context) : LinearLayout(context) {

    var widgetId = -1
    var type: String? = null
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        addView(TextClock(context).apply { textSize = 28f })
        addView(label)
        setOnLongClickListener {
            SamsungClockWidgetBottomDialogFragment().also { it.samsungClockView = this }
                .show((context as FragmentActivity).supportFragmentManager, "samsung_clock_config")
            true
        }
    }

    fun updateType(type: String) {
        this.type = type
        label.text = type
    }
}
