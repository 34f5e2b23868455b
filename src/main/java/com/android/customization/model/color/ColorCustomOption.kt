package com.android.customization.model.color

import android.view.View
import com.welrovan.plauncher.R

/**
 * A user colour option. Its foreground colours are ColorCustomInfo entries; one of type
 * "color_custom" is picked with the hue sheet. colorOptionsChilds are selected and deselected
 * together with it; tag is the group it belongs to.
 */
class ColorCustomOption(
    title: String,
    @JvmField val foregroundColors: List<Any>,
    @JvmField val colorOptionsChilds: Collection<ColorOption> = emptyList(),
    @JvmField var tag: String = ""
) : ColorOption(title) {

    /** One colour of a custom option; type "color_custom" lets the user pick it. */
    class ColorCustomInfo(@JvmField val type: String, @JvmField var color: Int)

    override fun bindThumbnailTile(view: View) {
        super.bindThumbnailTile(view)
        view.findViewById<CircleColorGroupView?>(R.id.color_preview_colors_group)
            ?.setColors(foregroundColors.filterIsInstance<ColorCustomInfo>().map { it.color })
    }
}
