/*
 * Applies the adapter item's widget type when tapped: it saves the type for the fragment's widget
 * id, updates the widget view, then redraws the whole list.
 */
package com.p.launcher.widget.custom

import android.view.View

class ParallaxTypeClickListener(
    private val fragment : ParallaxWeatherWidgetBottomDialogFragment,
    private val cfgBean: ParallaxWeatherWidgetBottomDialogFragment.WidgetCfgBean,
    private val adapter :ParallaxTypeAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null type throws here before anything is saved.
        ColorWidgetBean.setWidgetType(fragment.requireContext(), fragment.parallaxWeatherWidgetView.widgetId, cfgBean.type!!)
        fragment.parallaxWeatherWidgetView.updateType(cfgBean.type!!)
        adapter.notifyDataSetChanged()
    }
}
