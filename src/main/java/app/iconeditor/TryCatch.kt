package app.iconeditor

import android.util.Log

/** Runs block; an exception it throws is logged and goes no further. */
inline fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.e("IconStudio", "edit failed", e)
    }
}
