package com.galnerel.edit.studio.bean

/** Blurred copy of the logo drawn under it: angle in degrees, offsets in px, size as a fraction. */
class Blur(
    var enabled: Boolean = false,
    var angle: Float = 0f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var size: Float = 1f
)
