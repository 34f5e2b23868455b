package com.android.customization.model.color

import app.options.OptionSectionController

/**
 * Takes the colour picked in the hue sheet: it becomes the custom entry's colour, the model is
 * marked changed and the grid redraws the custom tile.
 */
class ColorPickerCallback(
    private val model: ColorOptionsModel,
    private val info: ColorCustomOption.ColorCustomInfo,
    private val option: ColorCustomOption,
    private val section: OptionSectionController
) {
    fun onColorChanged(color: Int) {
        info.color = color
        model.dirty = true
        section.adapter?.notifyItemChanged(section.options.indexOf(option))
    }
}
