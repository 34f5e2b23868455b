package app.theme.online

import state.ThemeState

/** Posts the download progress of a theme to the view model's state. */
class DownloadProgressListener(val viewModel: ThemeOnlineViewModel) {
    fun onProgress(percent: Int) {
        viewModel.themeState.postValue(ThemeState.Progress(percent))
    }
}
