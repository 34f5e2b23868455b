package com.galnerel.edit.studio.bean

/**
 * The app's own icon drawn on the plate: colors tints it (empty keeps its own colours); size is a
 * fraction of the icon.
 */
class Logo(
    var colors: MutableList<ColorInfo> = mutableListOf(),
    var stroke: Stroke = Stroke(),
    var shadow: Shadow = Shadow(),
    var innerShadow: Shadow = Shadow(),
    var longShadow: LongShadow = LongShadow(),
    var blur: Blur = Blur(),
    var rotation: Float = 0f,
    var offset: Offset = Offset(),
    var size: Float = 0.6f
)
