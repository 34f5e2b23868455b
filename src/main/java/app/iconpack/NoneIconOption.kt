/*
 * Stands for the "no icon pack" choice in the icon pack picker. It counts as active when the icon
 * pack manager's current slot (alt or default, chosen by useAlt) holds no pack. Its thumbnail
 * hides the color group and stroke previews and shows an empty marker image instead. It also tints
 * the four preview icons with color 0 under SRC_IN, which draws them fully transparent.
 */
package app.iconpack

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import customization.OptionContext
import app.iconmanager.IconPackManager
import com.android.customization.model.color.CircleColorGroupView
import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.stroke.IconStrokeOption
import com.android.wallpaper.util.IconColorOptionBean
import com.welrovan.plauncher.R

class NoneIconOption : IconOptionBase(
    IconColorOptionBean(1, strokeInfo = IconStrokeOption(), shadowInfo = IconShadowOption()),
    "None"
) {
    override fun isActive(manager: OptionContext): Boolean {
        // A context that is not an IconPackManager yields false instead of throwing.
        val ism = manager as? IconPackManager ?: return false
        // Example: with useAlt true and altPack null, this option is active even when defaultPack
        // is set.
        return if (ism.useAlt) ism.altPack == null else ism.defaultPack == null
    }

    override fun bindThumbnailTile(view: View) {
        iconPreviewIds.forEach { id ->
            (view.findViewById<View?>(id) as ImageView?)?.drawable?.setColorFilter(0, PorterDuff.Mode.SRC_IN)
        }
        view.findViewById<CircleColorGroupView?>(R.id.color_preview_colors_group)?.isGone = true
        view.findViewById<View?>(R.id.stroke)?.isGone = true
        view.findViewById<ImageView?>(R.id.color_preview_empty)?.apply {
            isVisible = true
            setImageResource(R.drawable.ic_color_none_empty)
        }
        view.contentDescription = title
    }

    companion object {
        /**
         * JvmField exposes the ids as a plain static field to Java callers.
         */
        @JvmField
        val iconPreviewIds = intArrayOf(
            R.id.icon_preview_0,
            R.id.icon_preview_1,
            R.id.icon_preview_2,
            R.id.icon_preview_3,
        )
    }
}
