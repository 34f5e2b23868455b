package com.p.launcher.widget.custom

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.listeners2.ScreenClickListener
import com.welrovan.plauncher.R

/**
 * The parallax wallpaper (weather) home-screen widget; a tap opens the parallax wallpaper screen
 * (ScreenClickListener kind 5), a long press its type sheet. Its type ("0".."9", stored per widget by
 * ColorWidgetBean) picks its colours from WidgetConfigUtils.colorArray.
 */
class ParallaxWallpaperDisplayWidgetView(context: Context) : FrameLayout(context) {
    var widgetId = -1
    var type: String? = null
    private val label = TextView(context).apply { setText(R.string.parallax_wallpapers_title); setPadding(24, 24, 24, 24) }

    init {
        addView(label)
        setOnClickListener(ScreenClickListener(this, 5))
        setOnLongClickListener {
            ParallaxWeatherWidgetBottomDialogFragment().also { it.parallaxWeatherWidgetView = this }
                .show((context as FragmentActivity).supportFragmentManager, "parallax_weather_type")
            true
        }
    }

    fun updateType(type: String) {
        this.type = type
        val colors = WidgetConfigUtils.colorArray[type.toIntOrNull() ?: WidgetConfigUtils.DEFAULT_TYPE]
        setBackgroundColor(colors.first())
        label.setTextColor(if (colors.size > 1) colors.last() else android.graphics.Color.BLACK)
    }
}
