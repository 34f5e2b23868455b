/*
 * Builds the parallax type sheet, with one WidgetCfgBean per index of colorArray shown in a
 * horizontal row by ParallaxTypeAdapter. The sheet must have parallaxWeatherWidgetView set before
 * it shows; the widget's long press sets it right after construction.
 */
package com.p.launcher.widget.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iconpack.TaskRunnable2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.plauncher.R

/** Bottom sheet to pick the type of one parallax weather widget: a row of the types of WidgetConfigUtils.colorArray. */
class ParallaxWeatherWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var parallaxWeatherWidgetView: ParallaxWallpaperDisplayWidgetView

    /** One type of the widget. */
    class WidgetCfgBean(val type: String?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.widget_style_sheet, container, false)
        val list = view.findViewById<RecyclerView>(R.id.style_list)
        /**
         * With ten colour sets this gives types "0" to "9", each type's text being its own index.
         */
        val styles = ArrayList(WidgetConfigUtils.colorArray.indices.map { WidgetCfgBean("$it") })
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = ParallaxTypeAdapter(this, styles)
        /**
         * The list and the same styles list are both handed to TaskRunnable2 kind 23, which runs
         * at once, before the view is returned.
         */
        TaskRunnable2(23, list, styles).run()
        return view
    }
}
