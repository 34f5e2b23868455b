/*
 * Lets ViewModelProvider build IconDirViewModel instances from the application and an optional
 * key.
 */
package app.iconeditor

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConfigViewModelFactory(private val application: Application, private val key: String?) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of IconDirViewModel; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(IconDirViewModel::class.java)) {
            return IconDirViewModel(application, key) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
