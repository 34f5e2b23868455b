/*
 * Applies a compose widget style chosen from the list. A style with no download URL is applied at
 * once and the dialog closes. Otherwise the style's file under compose_widget is used if present
 * and non-empty, or downloaded with a progress view and a callback.
 */
package com.p.launcher.widget.custom

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lib.request.PrefUtils
import com.lib.request.Request

class WidgetSelectClickListener(private val bean: ComposeWidgetBean,
                                private val fragment: ComposeClockWeatherBottomDialogFragment,
                                private val recyclerView: RecyclerView,
                                private val progressView: View
                                ) : View.OnClickListener{
    override fun onClick(v: View?) {
        val type = bean.name
        // An empty download_url marks a style that needs no file.
        if (bean.download_url.isEmpty()){
            ColorWidgetBean.setWidgetType(fragment.requireContext(), fragment.composeWidgetView.widgetId, type = type)
            fragment.composeWidgetView.updateType(type = type)
            fragment.dismiss()
            return
        }
        val fileName = type
        val file = PrefUtils.getFile(recyclerView.context,  "compose_widget", fileName)
        // Unlike the no-download path, the dialog stays open after applying a downloaded style.
        if (file.exists() && file.length()!=0L){
            ColorWidgetBean.setWidgetType(fragment.requireContext(), fragment.composeWidgetView.widgetId, type = type)
            fragment.composeWidgetView.updateType(type = type)
        }else{
            Toast.makeText(recyclerView.context, "Loading", Toast.LENGTH_SHORT).show()
            progressView.visibility = View.VISIBLE
            Request.downloadResource(recyclerView.context, bean.download_url, file, ComposeWidgetDownloadCallback(fragment, progressView, type)
            )
        }
    }

}
