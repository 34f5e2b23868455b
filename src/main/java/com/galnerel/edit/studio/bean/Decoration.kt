package com.galnerel.edit.studio.bean

/**
 * One decoration image drawn over the icon: name is a bundled decoration or a file in the
 * icon_studio/decoration folder; scale as a fraction, opacity 0..100; target bits as in Glossy;
 * displaymode 0 draws it over the logo, 1 under it; fillColor tints it with fill.
 */
class Decoration(
    var name: String = "",
    var enabled: Boolean = true,
    var rotation: Float = 0f,
    var scale: Float = 1f,
    var opacity: Float = 100f,
    var offset: Offset = Offset(),
    var target: Int = 0x1,
    var displaymode: Int = 0,
    var fillColor: Boolean = false,
    var fill: ColorInfo = ColorInfo()
)
