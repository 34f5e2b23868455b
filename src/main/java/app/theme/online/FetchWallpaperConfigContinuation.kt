/*
 * Loads the wallpaper config for the given type through WallpaperRepository and tracks it in
 * configState, moving from Loading to Loaded with the returned message, or to Error. The result's
 * Boolean only gates the wallpaperConfigUpdated signal, and a thrown exception is caught, logged
 * and shown as Error instead of escaping.
 */
package app.theme.online

import android.content.Context
import android.util.Log
import repository.WallpaperRepository
import state.ConfigState
import store.StoreLiveData

suspend fun WallpaperViewModel.fetchWallpaperConfig(context: Context, type: Int) {
    try {
        configState.value = ConfigState.Loading
        val result = WallpaperRepository.fetchWallpaperConfig(context, type)
        if (result.isSuccess) {
            val (message, isSuccess) = result.getOrThrow()
            configState.value =
                ConfigState.Loaded(message)
            if (isSuccess) {
                StoreLiveData.wallpaperConfigUpdated.postValue(Unit)
            }
        }
        result.exceptionOrNull()?.let {
            configState.value = ConfigState.Error(it.message ?: "Unknown error")
            Log.e(TAG, "Failed to fetch wallpaper config", it)
        }
    } catch (e: Exception) {
        configState.value =
            ConfigState.Error(e.message ?: "Unknown error")
        Log.e(TAG, "fetchWallpaperConfig exception", e)
    }
}
