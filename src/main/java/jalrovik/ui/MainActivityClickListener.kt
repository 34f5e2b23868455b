/*
 * Click handlers for the editor's main screen, chosen by mode: 0 asks the app to apply the current
 * icon pack by broadcast, 1 steps the preview to the next app worth previewing, and any other mode
 * reloads icons.
 */
package jalrovik.ui

import android.content.Intent
import android.view.View
import app.drawable.ThemeIconDrawable
import app.iconmanager.IconPackManager
import app.model.AppInfoItem
import toast.ToastUtils
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig

class MainActivityClickListener(val activity: MainActivity,
                                val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                if (activity.needsNewIconPack) {
                    ToastUtils.makeText(activity, 1, "需要先新建IconPack").show()
                } else {
                    activity.sendBroadcast(
                            Intent("apply_icon_pack").apply {
                                // setPackage keeps the broadcast inside this app's own package.
                                setPackage(activity.application.packageName)
                                putExtra(
                                        "extra_icon_pack",
                                        (activity.editableIconConfigState.value as IconConfig?)?.title
                                )
                            }
                    )
                }
            }
            1 -> {
                // Stepping runs only while iconPacksState is non-empty and tempCount is below both
                // the iconPacks size and 5.
                if ((activity.iconPacksState.value as Collection<*>).isNotEmpty()
                        && activity.tempCount < (activity.iconPacks.value as List<*>).size
                        && activity.tempCount < 5) {
                    val iconPacks = activity.iconPacks.value as List<AppInfoItem>
                    // Move on to the next app whose icon is themed or listed in the current pack
                    activity.configLoadState.value = (iconPacks.subList(
                            iconPacks.indexOf(activity.configLoadState.value as AppInfoItem?) + 1,
                            iconPacks.size
                    ).firstOrNull {
                        it.sourceDrawable is ThemeIconDrawable
                                || it.mComponentName.toString() in (activity.getSourceManager().value as IconPackManager).packMap
                    })
                    // When no eligible app follows the current one, it wraps around to the first
                    // eligible app and restarts the step counter.
                    if (activity.configLoadState.value == null) {
                        activity.tempCount = 0
                        activity.configLoadState.value = (iconPacks.firstOrNull {
                            it.sourceDrawable is ThemeIconDrawable
                                    || it.mComponentName.toString() in (activity.getSourceManager().value as IconPackManager).packMap
                        })
                        return
                    }
                    // The counter goes up by one per step and returns to 0 on reaching 5.
                    ++activity.tempCount
                    if (activity.tempCount >= 5) {
                        activity.tempCount = 0
                    }
                }
            }
            else -> {
                activity.loadIcons(true)
            }
        }
    }
}
