package app.theme.online

import state.ThemeState

/** Posts the extraction progress of a theme to the view model's state. */
class ExtractListener(val viewModel: ThemeOnlineViewModel) {
    fun onProgress(percent: Int) {
        viewModel.themeState.postValue(ThemeState.Progress(percent))
    }
}
