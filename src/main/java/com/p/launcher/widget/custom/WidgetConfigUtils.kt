/*
 * Holds shared widget configuration: a default type, a table of colour lists per type, and helpers
 * that record or remove a widget's photo path. The path is kept in the widget_cfg_pref_name
 * preferences under the key frame_path_ plus the widget id. Both photo helpers do their work on
 * the IO dispatcher, and removal also has a blocking wrapper for callers outside coroutines.
 */
package com.p.launcher.widget.custom

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File

abstract class WidgetConfigUtils {
    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Indexed by type number; type0 holds a single entry while every other type holds three.
         */
        val colorArray: ArrayList<ArrayList<Int>> = arrayListOf(
            arrayListOf(0x000000),//type0
            arrayListOf(-1223323, -1223323, -11796269),//type1
            arrayListOf(-233903, -233903, -16759410),//type2
            arrayListOf(-12716, -12716, -16755944),//type3
            arrayListOf(-6237080, -6237080, -10927104),//type4
            arrayListOf(-12005459, -12005459, -7791360),//type5
            arrayListOf(-11550231, -11550231, -7208919),//type6
            arrayListOf(-10642196, -10642196, -1187057),//type7
            arrayListOf(-5467412, -5467412, -1187057),//type8
            arrayListOf(-1275968, -1275968, -1187057),//type9
        )

        fun removeWidgetPhotoBlocking(context: Context, id: Int) {
            // Blocks the calling thread until the file delete and preference edit finish.
            runBlocking { removeWidgetPhoto(context, id) }
        }

        private suspend fun removeWidgetPhoto(context: Context, id: Int) {
            withContext(Dispatchers.IO) {
                // runCatching swallows any failure from the lookup, delete or edit, so callers see
                // no error.
                runCatching {
                    val path = ColorWidgetBean.getWidgetPhoto(context, id)
                    // Nothing is removed when no path is stored or the file is already gone.
                    if (path != null && path.exists()) {
                        path.delete()
                        val pref = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                        pref.edit { remove("frame_path_" + id)}
                    }
                }
            }
        }

        suspend fun setWidgetPhoto(context:Context, id: Int, file: File){
            withContext(Dispatchers.IO) {
                val pref = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                // Stores only the absolute path; the file itself is neither copied nor checked for
                // existence.
                pref.edit { putString("frame_path_" + id, file.absolutePath) }
            }
        }
    }
}
