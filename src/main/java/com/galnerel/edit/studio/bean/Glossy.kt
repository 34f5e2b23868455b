package com.galnerel.edit.studio.bean

/**
 * Glossy highlight: angle in degrees, radius as a fraction (-1..1) of the icon, opacity 0..100;
 * target bits: 0x1 main view, 0x100 alternative view.
 */
class Glossy(
    var enabled: Boolean = false,
    var angle: Float = -45f,
    var radius: Float = 0f,
    var opacity: Float = 40f,
    var target: Int = 0x1
)
