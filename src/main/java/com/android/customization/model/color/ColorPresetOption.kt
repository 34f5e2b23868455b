package com.android.customization.model.color

import android.view.View
import com.welrovan.plauncher.R

/** A preset colour option: its tile's circle shows its colour. */
class ColorPresetOption(title: String, @JvmField val color: Int) : ColorOption(title) {
    override fun bindThumbnailTile(view: View) {
        super.bindThumbnailTile(view)
        view.findViewById<CircleColorGroupView?>(R.id.color_preview_colors_group)?.apply {
            setColors(listOf(color))
            setSecondaryColors(listOf(color))
        }
    }
}
