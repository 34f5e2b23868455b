package repository

import android.content.Context
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Wallpaper store data: the wallpaper config from the store server. */
object WallpaperRepository {

    suspend fun fetchWallpaperConfig(context: Context, type: Int): Result<Pair<String, Boolean>> =
        withContext(Dispatchers.IO) {
            runCatching {
                WpaperConfigService.init(context)
                ThemeRepository.fetchConfig(context, ThemeConfigService.baseUrl(context) + WpaperConfigService.CONFIG_URL,
                    type, WpaperConfigService.configFile, WpaperConfigService.CONFIG_VERSION)
            }
        }

    /** A theme was applied (its files under themePath/themeName): the wallpaper lists reload. */
    @JvmStatic
    fun notifyThemeApplied(context: Context, themePath: String?, themeName: String?) {
        store.StoreLiveData.wallpaperConfigUpdated.postValue(Unit)
    }
}
