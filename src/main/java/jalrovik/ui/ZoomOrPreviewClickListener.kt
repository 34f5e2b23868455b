/*
 * Two click handlers for the preview. Mode 0 zooms the icon preview out one step and updates the
 * percent label; any other mode opens the icon preview dialog, whose pick becomes the selected
 * config.
 */
package jalrovik.ui

import android.view.View
import app.holder.IconPreviewModel
import app.liveeffect.util.LiveEffectUtils
import utils.MathUtils
import com.galnerel.edit.studio.MainActivity

class ZoomOrPreviewClickListener(val activity:MainActivity,
                                 val mode:Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                // Each click subtracts 0.1 from the current scale, checked against 0.5 by
                // MathUtils.clamp. So 1.0 becomes 0.9, and the label shows 100 times that through
                // roundFloat.
                val scale = MathUtils.clamp(activity.binding.iconPreview.scaleX - 0.1f, 0.5f)
                activity.binding.scaleText.text = "${LiveEffectUtils.roundFloat(100 * scale)}%"
                activity.binding.iconPreview.animate().scaleX(scale).scaleY(scale).setDuration(200).start()
            }
            else -> {
                IconPreviewModel().also {
                    it.actionListener = com.ironsource.sdk.controller.ListSubmitCallback(activity, 2)
                    // The selection goes through ResultHandler's WHAT_INIT_SELECTED_CONFIG, which
                    // stores the chosen app in configLoadState.
                    it.onItemSelected = ResultHandler(
                            activity,
                            ResultHandler.WHAT_INIT_SELECTED_CONFIG
                    )
                }.show(activity.supportFragmentManager, "icon_preview")
            }
        }
    }
}
