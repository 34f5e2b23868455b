package com.galnerel.edit.studio.bean

/** Outline of a layer: width as a fraction of the icon; fill gives its colour and opacity. */
class Stroke(
    var enabled: Boolean = false,
    var width: Float = 0.02f,
    var fill: ColorInfo = ColorInfo(hexCode = mutableListOf("#ff000000"))
)
