package com.galnerel.edit.studio.bean

/** Drop shadow (or inner shadow): offsets in px of a 192 px icon, opacity 0..100, blur radius in px. */
class Shadow(
    var enabled: Boolean = false,
    var inStroke: Boolean = false,
    var offsetX: Float = 0f,
    var offsetY: Float = 4f,
    var opacity: Float = 50f,
    var radius: Float = 8f,
    var color: ColorInfo = ColorInfo(hexCode = mutableListOf("#ff000000"))
)
