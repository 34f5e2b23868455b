package com.android.customization.model.color

/** A default colour option (taken from the wallpaper). */
class DefaultColorOption(title: String) : ColorOption(title)
