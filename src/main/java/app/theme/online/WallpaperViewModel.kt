package app.theme.online

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.ConfigState

/** View model of the online wallpaper store. */
class WallpaperViewModel : ViewModel() {
    val TAG = "WallpaperViewModel"
    val configState = MutableLiveData<ConfigState>()
}
