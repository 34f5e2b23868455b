package com.p.launcher.widget.custom

import android.content.Context
import android.widget.FrameLayout
import app.listeners2.ScreenClickListener

/** The parallax wallpaper home-screen widget; a tap opens the parallax wallpaper screen (ScreenClickListener kind 5). */
class ParallaxWallpaperDisplayWidgetView(context: Context) : FrameLayout(context) {
    init {
        setOnClickListener(ScreenClickListener(this, 5))
    }
}
