package com.p.launcher.widget.custom

import android.view.View
import com.lib.request.Request

/** Applies a Samsung clock config once its zip has downloaded and closes the sheet; the progress view hides either way. */
class SamsungClockWidgetDownloadCallback(
    private val fragment: SamsungClockWidgetBottomDialogFragment,
    private val progressView: View,
    private val bean: SamsungClockWidgetBean
) : Request.DownloadCallback {
    override fun onSuc() {
        progressView.post {
            progressView.visibility = View.GONE
            val context = fragment.context ?: return@post
            ColorWidgetBean.setWidgetType(context, fragment.samsungClockView.widgetId, type = bean.name)
            fragment.samsungClockView.updateType(type = bean.name)
            fragment.dismiss()
        }
    }

    override fun onError() {
        progressView.post { progressView.visibility = View.GONE }
    }

    override fun onProgress(cur: Long, total: Long) {}
}
