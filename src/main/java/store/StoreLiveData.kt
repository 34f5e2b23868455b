/*
 * Shared MutableLiveData channels; @JvmField and @JvmStatic expose them to Java as static members.
 */
package store

import androidx.lifecycle.MutableLiveData
import com.welrovan.theme.store.data.model.ThemeEvent
import model.ThemeInfo

/** App-wide events of the theme and wallpaper stores. */
object StoreLiveData {
    @JvmField
    val themeConfigUpdated = MutableLiveData<Unit>()
    @JvmField
    val wallpaperConfigUpdated = MutableLiveData<Unit>()
    @JvmField
    val themeEvents = MutableLiveData<ThemeEvent>()
    @JvmField
    val downloadedTheme = MutableLiveData<ThemeInfo>()
    @JvmField
    val appliedTheme = MutableLiveData<ThemeInfo>()

    @JvmStatic
    fun postAppliedTheme(themeInfo: ThemeInfo) {
        // postValue may run off the main thread; observers see it later, only the latest of
        // back-to-back posts.
        appliedTheme.postValue(themeInfo)
    }
}
