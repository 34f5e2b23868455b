package app.wallpaper

/** The strategy that produced a [HarmonizedColors] set. */
interface ViewAnimationTask
