/*
 * Runs the theme download-then-extract sequence for a ThemeOnlineViewModel and reports each stage
 * through themeState. It sets Loading, downloads the archive into the cache directory, and stops
 * with Error if the download failed. Otherwise it extracts into the folder named by
 * resolveThemeDirectory. A successful extract sets Success and posts a Downloaded event and the
 * theme info to the shared store LiveData. A failed extract, or any thrown exception, ends in
 * Error.
 */
package app.theme.online

import android.util.Log
import com.welrovan.theme.store.data.model.ThemeEvent
import repository.ThemeRepository
import state.ThemeState
import store.StoreLiveData
import model.ThemeInfo

suspend fun ThemeOnlineViewModel.downloadAndExtractTheme(
    cacheDirPath: String,
    url: String,
    themeInfo: ThemeInfo
) {
    try {
        themeState.value = ThemeState.Loading

        // 下載
        val downloadResult = ThemeRepository.downloadTheme(url, cacheDirPath, DownloadProgressListener(this))

        val exceptionOrNull = downloadResult.exceptionOrNull()
        if (exceptionOrNull != null) {
            themeState.value = ThemeState.Error(
                exceptionOrNull.message ?: "Download failed",
                exceptionOrNull
            )
            Log.e(TAG, "Failed to download theme", exceptionOrNull)
            return
        }

        // Cannot throw here, because a failed download already returned above.
        val themeFile = downloadResult.getOrThrow()

        // 解壓
        val themeDirectory = resolveThemeDirectory(themeFile, cacheDirPath)
        val extractResult = ThemeRepository.extractTheme(themeFile, themeDirectory, ExtractListener(this))

        if (extractResult.isSuccess) {
            val themePackage = extractResult.getOrThrow()
            themeState.value = ThemeState.Success(themePackage)

            // 通知主題已下載
            StoreLiveData.themeEvents.postValue(ThemeEvent.Downloaded(themeInfo))
            StoreLiveData.downloadedTheme.postValue(themeInfo)
        }

        extractResult.exceptionOrNull()?.let {
            themeState.value = ThemeState.Error(it.message ?: "Extract failed", it)
            Log.e(TAG, "Failed to extract theme", it)
        }

    } catch (e: Exception) {
        themeState.value = ThemeState.Error(e.message ?: "Unknown error", e)
        Log.e(TAG, "downloadAndExtractTheme exception", e)
    }
}
