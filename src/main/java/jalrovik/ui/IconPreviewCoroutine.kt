/*
 * Renders the preview icon of the app held in configLoadState through the icon pack manager and
 * posts the bitmap to the UI thread via UiUpdateRunnable mode 0. With no app selected it does
 * nothing, and the editable config must be non-null.
 */
package jalrovik.ui

import app.iconmanager.IconPackManager
import app.model.AppInfoItem
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig

fun iconPreviewCoroutine (activity: MainActivity) {
    (activity.configLoadState.value as AppInfoItem?)?.also {
        activity.runOnUiThread(
                UiUpdateRunnable(
                        0,
                        activity,
                        (activity.getSourceManager().value as IconPackManager).createIconBitmap(
                                activity,
                                it.sourceDrawable, it.mComponentName, false,
                                activity.editableIconConfigState.value!! as IconConfig,
                                if (activity.iconConfig == null) activity.layerListState.value else arrayListOf()
                        )
                )
        )
    }
}
