package app.theme.online

import android.os.Handler
import android.os.Looper
import state.ThemeState

/** Posts the download progress of a theme to the view model's state. */
class DownloadProgressListener(val viewModel: ThemeOnlineViewModel) {
    fun onProgress(percent: Int) {
        // Delivered on the main thread, where the view model sets the final state; a progress that
        // arrives after that state (Success or Error) is dropped.
        Handler(Looper.getMainLooper()).post {
            val state = viewModel.themeState.value
            if (state is ThemeState.Loading || state is ThemeState.Progress) {
                viewModel.themeState.value = ThemeState.Progress(percent)
            }
        }
    }
}
