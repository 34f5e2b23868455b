/*
 * Routes clicks by an integer code: 0 opens a source's settings activity from its fragment, 1
 * starts MainActivity for an icon config, 2 hands a document file to a callback held by an
 * adapter, and any other code tells a parallax fragment an option was selected and then dismisses
 * a popup. Each branch casts target and payload to its own types, so a mismatched pair throws
 * ClassCastException only when the view is clicked.
 */
package com.welrovan.auto.wallpaper.sources

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import app.documentfile.DocumentFile
import app.iconeditor.IconListAdapter
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.ironsource.sdk.controller.ListSubmitCallback
import com.welrovan.auto.wallpaper.room.Source
import com.gallerio.compat.ParallaxWallpaperActivity
import jalrovik.ui.IconViewHolder

/**
 * Click listener shared by several views; [type] selects which action runs
 * with the given [target] and [payload].
 */
class MultiActionClickListener(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val source = payload as Source
                val fragment = target as ChooseSourceFragment
                // Both failures are logged and swallowed, so a settings activity that is missing
                // or refuses the caller leaves the click doing nothing rather than crashing.
                try {
                    fragment.startActivity(
                        Intent()
                            .setComponent(source.settingsActivity)
                            .putExtra("com.welrovan.auto.wallpaper.api.extra.FROM_MUZEI_SETTINGS", true)
                    )
                } catch (e: SecurityException) {
                    Log.e("SettingsChooseSourceFrg", "Can't launch source settings.", e)
                } catch (e: ActivityNotFoundException) {
                    Log.e("SettingsChooseSourceFrg", "Can't launch source settings.", e)
                }
            }
            1 -> {
                val holder = target as IconViewHolder
                // The context comes from the item's view.
                val context = holder.itemView.context
                val config = payload as IconConfig
                // Only the config's title is sent, not the whole object.
                context.startActivity(
                    Intent(context, MainActivity::class.java).putExtra("config", config.title)
                )
            }
            2 -> {
                // The cast to a function type is unchecked because of erasure, so a wrong host
                // fails only when invoked.
                val host = (target as IconListAdapter).host
                (host as (DocumentFile) -> Unit).invoke(payload as DocumentFile)
            }
            else -> {
                (target as ParallaxWallpaperActivity).parallaxFragment?.onOptionSelected(true)
                (payload as PopupWindow).dismiss()
            }
        }
    }
}
