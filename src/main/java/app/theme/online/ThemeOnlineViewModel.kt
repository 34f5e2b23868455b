/*
 * Holds the LiveData that the config and theme continuations write to, and works out where a theme
 * archive is extracted.
 */
package app.theme.online

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import state.ConfigState
import state.ThemeState

class ThemeOnlineViewModel : ViewModel() {
    val TAG = "ThemeOnlineViewModel"
    val configState = MutableLiveData<ConfigState>()
    val _themeState = MutableLiveData<ThemeState>()
    val themeState: MutableLiveData<ThemeState> = _themeState

    /**
     * 推導主題解壓後真正的目錄路徑。
     * zip 檔名格式：xxx.xxx.zip → 解壓路徑：cacheDir/xxx/
     */
    fun resolveThemeDirectory(themeFile: File, cacheDirPath: String): String {
        val rawName = themeFile.name.replace("%20", " ")
        val parts = rawName.split(".")
        // For example, "Ocean%20Blue.v2.zip" with cacheDirPath "/cache/" gives "/cache/Ocean
        // Blue/". cacheDirPath needs its own trailing separator, because none is added here.
        return if (parts.isNotEmpty()) {
            "$cacheDirPath${parts[0]}/"
        } else {
            "$cacheDirPath${rawName.replace(".zip", "")}/"
        }
    }
}
