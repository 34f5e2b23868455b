package com.android.customization.model.color

import android.content.Context
import app.options.OptionSectionController
import customization.CustomizationOption

/**
 * State of the icon colour section: the selected options (at most ColorUtils.maxSelectable
 * unless singleSelect), the option that stands in when nothing is left, and the option grid that
 * last changed the selection.
 */
class ColorOptionsModel(@JvmField val context: Context, @JvmField var defaultOption: ColorOption) {
    @JvmField
    val mSelectedOptions: MutableList<ColorOption> = ArrayList()

    @JvmField
    var singleSelect: Boolean = false

    @JvmField
    var sColorSourceOption: OptionSectionController? = null

    /** Set when the selection changed and is not applied yet. */
    @JvmField
    var dirty: Boolean = false

    companion object {
        /** The option tapped last, across sections. */
        @JvmStatic
        var lastSelectedOption: CustomizationOption<*>? = null
    }
}
