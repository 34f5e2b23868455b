package com.galnerel.edit.studio.bean

/** Drop shadow (or inner shadow): offsets as a fraction of the icon, opacity 0..100, blur radius in px of a 192 px icon. */
class Shadow(
    var enabled: Boolean = false,
    var inStroke: Boolean = false,
    var offsetX: Float = 0f,
    var offsetY: Float = 0.04f,
    var opacity: Float = 50f,
    var radius: Float = 8f,
    var color: ColorInfo = ColorInfo(hexCode = mutableListOf("#ff000000"))
)
