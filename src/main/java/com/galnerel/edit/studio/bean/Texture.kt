package com.galnerel.edit.studio.bean

/**
 * Texture overlay: type names a bundled texture ("texture01".."texture20") or a file in the
 * icon_studio/texture folder; scale 0.5..1.5, rotation in degrees; target bits as in Glossy.
 */
class Texture(
    var enabled: Boolean = false,
    var type: String = "texture01",
    var fillColor: Boolean = false,
    var fill: ColorInfo = ColorInfo(opacity = 50f),
    var scale: Float = 1f,
    var rotation: Float = 0f,
    var randomRotation: Boolean = false,
    var target: Int = 0x1
)
