/*
 * Shows a bottom sheet of clock styles for one compose widget. Four built-in styles are listed at
 * once, and then a server request for "compose_widget" is given a callback over the same list. The
 * widget view sets composeWidgetView before it shows the sheet.
 */
package com.p.launcher.widget.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lib.request.Request
import com.lib.request.ServerUrls
import com.welrovan.plauncher.R

/** Bottom sheet to pick the style of one compose clock/weather widget: compose_clock_1..4, then the served ones. */
class ComposeClockWeatherBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var composeWidgetView: ComposeClockWeatherWidgetView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.widget_style_sheet, container, false)
        val list = view.findViewById<RecyclerView>(R.id.style_list)
        val progress = view.findViewById<View>(R.id.style_progress)
        // Built-in entries are named compose_clock_1 through compose_clock_4 and labelled by name.
        // Each row gets its own WidgetSelectClickListener with the sheet, the list and the
        // progress view.
        val adapter = WidgetStyleAdapter(ArrayList((1..4).map { ComposeWidgetBean("compose_clock_$it") }), { it.name }) {
            WidgetSelectClickListener(it, this, list, progress)
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // The callback shares the adapter's style list and the built-in count, 4.
        Request.requestNodeData(requireContext(), ServerUrls.host("res.example"), "compose_widget", "compose_widget",
            WidgetStyleAdapter.callback(list, adapter.styles, 4), ComposeWidgetBean::class.java)
        return view
    }
}
