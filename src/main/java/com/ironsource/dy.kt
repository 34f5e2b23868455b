package com.ironsource

import android.view.View
import app.holder.IconPreviewModel
import app.model.AppInfoItem

/** Kind 4: a tap on an app preview hands the app to the sheet's onItemSelected and closes it. */
class dy(val kind: Int, val model: IconPreviewModel, val app: AppInfoItem) : View.OnClickListener {
    override fun onClick(v: View) {
        model.onItemSelected(app)
        model.dismiss()
    }
}
