/*
 * Shows one TextView swatch per parallax type, coloured by its position in colorArray. Each click
 * goes to ParallaxTypeClickListener along with the sheet, the bean and this adapter.
 */
package com.p.launcher.widget.custom

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The parallax weather widget's types: a swatch per type in its colours, the widget's own type outlined by its number in brackets. */
class ParallaxTypeAdapter(private val fragment: ParallaxWeatherWidgetBottomDialogFragment,
                          private val styles: List<ParallaxWeatherWidgetBottomDialogFragment.WidgetCfgBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 40, 40, 40) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = styles[position]
        // Colours are indexed by position, not by bean.type. The two agree because the sheet
        // builds the types "0".."n-1" in index order.
        val colors = WidgetConfigUtils.colorArray[position]
        (holder.itemView as TextView).apply {
            setBackgroundColor(colors.first())
            // A colour entry with one colour falls back to black text, as the widget's own
            // updateType does.
            setTextColor(if (colors.size > 1) colors.last() else android.graphics.Color.BLACK)
            // Compared with the widget's current type: when the widget holds "3", the fourth
            // swatch reads "[3]".
            text = if (bean.type == fragment.parallaxWeatherWidgetView.type) "[${bean.type}]" else bean.type
        }
        holder.itemView.setOnClickListener(ParallaxTypeClickListener(fragment, bean, this))
    }

    override fun getItemCount() = styles.size
}
