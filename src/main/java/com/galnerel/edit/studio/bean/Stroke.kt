package com.galnerel.edit.studio.bean

/** Outline of a layer: width in px of a 192 px icon; fill gives its colour and opacity. */
class Stroke(
    var enabled: Boolean = false,
    var width: Float = 4f,
    var fill: ColorInfo = ColorInfo(hexCode = mutableListOf("#ff000000"))
)
