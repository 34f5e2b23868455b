package com.p.launcher.widget.custom

import android.content.Context
import java.io.File

/**
 * Per-widget settings kept in the "widget_cfg_pref_name" preferences: the widget's type and the
 * path of its frame photo (written by WidgetConfigUtils.setWidgetPhoto).
 */
class ColorWidgetBean {
    companion object {
        private const val PREF_NAME = "widget_cfg_pref_name"

        fun setWidgetType(context: Context, widgetId: Int, type: String) {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("widget_type_$widgetId", type).apply()
        }

        fun getWidgetType(context: Context, widgetId: Int): String? =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString("widget_type_$widgetId", null)

        /** The stored frame photo of the widget, or null when none was set. */
        fun getWidgetPhoto(context: Context, widgetId: Int): File? =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString("frame_path_$widgetId", null)?.let { File(it) }
    }
}
