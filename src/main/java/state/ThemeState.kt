package state

import java.io.File

/** State of a theme download and extraction. */
sealed class ThemeState {
    object Loading : ThemeState()
    /** Download or extraction progress in percent. */
    data class Progress(val percent: Int) : ThemeState()
    /** The folder the theme was extracted to. */
    data class Success(val themePackage: File) : ThemeState()
    data class Error(val message: String, val throwable: Throwable?) : ThemeState()
}
