package com.galnerel.edit.studio.bean

/** Long shadow of the logo: angle in degrees, opacity 0..100, radius = length as a fraction of the icon. */
class LongShadow(
    var enabled: Boolean = false,
    var angle: Float = 45f,
    var opacity: Float = 30f,
    var radius: Float = 0.5f
)
