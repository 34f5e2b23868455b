/*
 * Builds the clock config sheet. An empty WidgetStyleAdapter is shown at once and filled when the
 * "samsung_clock" node request answers through WidgetStyleAdapter.callback with builtIn 0, so
 * every row comes from the server. A row's click goes to WidgetDialogClickListener with the
 * sheet's progress view and kind 0. samsungClockView must be set before the sheet shows.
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

/** Bottom sheet to pick the config of one Samsung-style clock widget, from the served configs. */
class SamsungClockWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var samsungClockView: SamsungClockWidgetView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.widget_style_sheet, container, false)
        val list = view.findViewById<RecyclerView>(R.id.style_list)
        val progress = view.findViewById<View>(R.id.style_progress)
        // Starts with no rows, and each row is named by its bean's name.
        val adapter = WidgetStyleAdapter(ArrayList<SamsungClockWidgetBean>(), { it.name }) {
            WidgetDialogClickListener(this, it, progress, 0)
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // The callback gets this adapter's own styles list, so served configs land in the list the
        // rows are read from. requireContext throws if the sheet is not attached.
        Request.requestNodeData(requireContext(), ServerUrls.host("res.example"), "samsung_clock", "samsung_clock",
            WidgetStyleAdapter.callback(list, adapter.styles, 0), SamsungClockWidgetBean::class.java)
        return view
    }
}
