package com.galnerel.edit.studio.bean

/**
 * A fill: type 0 Normal (one colour), 1 Linear gradient, 2 Radius (radial) gradient. Each colour
 * slot has a hex code and a source: FIXED uses the hex code, SOURCE takes the colour from the app
 * icon being drawn. opacity runs 0..100.
 */
class ColorInfo(
    var type: Int = NORMAL,
    var hexCode: MutableList<String> = mutableListOf("#ffffffff"),
    var colorSource: MutableList<String> = mutableListOf(FIXED),
    var startPoints: FloatArray = floatArrayOf(0f, 1f),
    var angle: Float = 0f,
    var radius: Float = 0.5f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var opacity: Float = 100f
) {
    companion object {
        const val NORMAL = 0
        const val LINEAR = 1
        const val RADIUS = 2
        const val FIXED = "fixed"
        const val SOURCE = "source"
    }
}
