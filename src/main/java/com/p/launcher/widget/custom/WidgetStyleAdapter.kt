/*
 * Generic adapter for the widget style sheets. Each row is a TextView whose text comes from name
 * and whose click listener is built by listener at bind time. callback returns a Request.Callback
 * that edits the same styles list the adapter reads, on the list's thread, and then refreshes the
 * whole list.
 */
package com.p.launcher.widget.custom

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lib.request.NodeBean
import com.lib.request.Request

/** Rows of a widget's style sheet: one named row per style, its click from [listener]. */
class WidgetStyleAdapter<T>(val styles: ArrayList<T>, private val name: (T) -> String,
                            private val listener: (T) -> android.view.View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        setPadding(48, 32, 48, 32)
        textSize = 18f
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = name(styles[position])
        // A new listener is built on every bind, for the item now at that position.
        holder.itemView.setOnClickListener(listener(styles[position]))
    }

    override fun getItemCount() = styles.size

    companion object {
        /** Served styles (the nodes' resources) follow the first builtIn ones of styles; called from any thread. */
        @JvmStatic
        fun <T> callback(list: RecyclerView, styles: ArrayList<T>, builtIn: Int) = object : Request.Callback<T> {
            // A first result and a later upgrade are applied the same way.
            override fun onResult(nodes: ArrayList<*>) = onUpgrade(nodes)

            @Suppress("UNCHECKED_CAST")
            override fun onUpgrade(nodes: ArrayList<*>) {
                // Posting moves the edit onto the list's main thread, where the adapter reads
                // styles, since the callback may run on any thread.
                list.post {
                    // Drops everything from index builtIn on. With builtIn 0 the whole list goes;
                    // with builtIn 2 and five rows, rows 2 to 4 go and the first two stay.
                    styles.subList(builtIn, styles.size).clear()
                    // Nodes whose resources are null add no row.
                    nodes.mapNotNullTo(styles) { (it as NodeBean<T>).resources }
                    // A full refresh, since the number of rows may have changed.
                    list.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
