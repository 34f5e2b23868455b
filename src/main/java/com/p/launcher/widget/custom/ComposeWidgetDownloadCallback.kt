package com.p.launcher.widget.custom

import android.view.View
import com.lib.request.Request

/** Applies a compose style once its file has downloaded; the progress view hides either way. Runs on the main thread. */
class ComposeWidgetDownloadCallback(
    private val fragment: ComposeClockWeatherBottomDialogFragment,
    private val progressView: View,
    private val type: String
) : Request.DownloadCallback {
    override fun onSuc() {
        progressView.post {
            progressView.visibility = View.GONE
            val context = fragment.context ?: return@post
            ColorWidgetBean.setWidgetType(context, fragment.composeWidgetView.widgetId, type = type)
            fragment.composeWidgetView.updateType(type = type)
        }
    }

    override fun onError() {
        progressView.post { progressView.visibility = View.GONE }
    }

    override fun onProgress(cur: Long, total: Long) {}
}
