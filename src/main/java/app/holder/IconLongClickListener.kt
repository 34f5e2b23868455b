package app.holder

import android.view.View
import app.model.AppInfoItem

/** Long press on an app preview: the code names no job for it, so the press is not consumed. */
class IconLongClickListener(val model: IconPreviewModel, val app: AppInfoItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = false
}
