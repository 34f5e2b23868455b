package com.android.customization.model.color

import android.view.View
import android.widget.TextView
import com.welrovan.plauncher.R
import customization.CustomizationOption
import customization.OptionContext

/**
 * A colour option of the icon colour section; its subclasses (none, preset, custom) say how it
 * shows and when it is in use. The section model keeps which ones are selected.
 */
abstract class ColorOption(@JvmField var title: String = "") : CustomizationOption<ColorOption> {
    override fun getTitle(): String = title

    override fun getLayoutResId(): Int = R.layout.icon_option_tile

    override fun bindThumbnailTile(view: View) {
        view.findViewById<TextView?>(R.id.title)?.text = title
        view.contentDescription = title
    }

    /** In use when the applied colour row names it. */
    override fun isActive(context: OptionContext): Boolean = title in (context as ActiveColorState).appliedTitles()
}
