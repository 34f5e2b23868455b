package com.android.customization.model.color

import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.welrovan.plauncher.R

/** The "no colour" option: its tile shows the empty placeholder instead of colours. */
class ColorNoneOption(title: String = "None") : ColorOption(title) {
    override fun bindThumbnailTile(view: View) {
        super.bindThumbnailTile(view)
        view.findViewById<View?>(R.id.color_preview_colors_group)?.isGone = true
        view.findViewById<ImageView?>(R.id.color_preview_empty)?.apply {
            isVisible = true
            setImageResource(R.drawable.ic_color_none_empty)
        }
    }
}
