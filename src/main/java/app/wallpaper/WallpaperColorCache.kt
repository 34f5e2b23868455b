/*
 * Caches wallpaper colors by key in memory and copies each entry into JSON kept in shared
 * preferences.
 */
package app.wallpaper

import android.content.Context
import org.json.JSONObject

object WallpaperColorCache {
    @JvmField
    val colorCache = LinkedHashMap<String, ColorCacheEntry>()

    @JvmStatic
    fun cacheColor(context: Context, color: Int, key: String) {
        val cacheKey = "${key}_light"
        val timestamp = System.currentTimeMillis()
        colorCache.put(cacheKey, ColorCacheEntry(timestamp, color, false))
        val prefs = context.getSharedPreferences("wallpaper_color_cache", Context.MODE_PRIVATE)
        val existing = prefs.getString("cache_data", "{}")
        try {
            val json = JSONObject(existing!!)
            val entryJson = JSONObject().apply {
                put("color", color)
                put("timestamp", timestamp)
                put("isDarkMode", false)
            }
            json.put(cacheKey, entryJson)
            prefs.edit().putString("cache_data", json.toString()).apply()
        } catch (e: Exception) {
        }
    }
}
