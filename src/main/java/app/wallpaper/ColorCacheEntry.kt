package app.wallpaper

/** In-memory entry of [WallpaperColorCache]: when it was stored, the colour, and the dark-mode flag. */
data class ColorCacheEntry(val timestamp: Long, val color: Int, val isDarkMode: Boolean)
