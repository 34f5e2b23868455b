package com.galnerel.edit.studio.bean

/** The plate under the logo: its fill and effects; size as a fraction of the icon. */
class Background(
    var fill: ColorInfo? = ColorInfo(),
    var stroke: Stroke = Stroke(),
    var shadow: Shadow = Shadow(),
    var innerShadow: Shadow = Shadow(),
    var rotation: Float = 0f,
    var offset: Offset = Offset(),
    var size: Float = 1f
)
