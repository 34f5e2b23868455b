/*
 * Immutable bundle of a background color, foreground colors, a ViewAnimationTask and a
 * transparency flag.
 */
package app.wallpaper

data class HarmonizedColors(
    val backgroundColor: Int,
    val foregroundColors: List<Int>,
    val method: ViewAnimationTask,
    val hasTransparency: Boolean,
)
