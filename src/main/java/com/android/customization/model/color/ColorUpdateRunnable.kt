package com.android.customization.model.color

import app.options.OptionSectionController

/**
 * Kind 0: after a colour tap, shows the model's selection on the grid that was tapped and, when
 * the previous tap came from another grid, on that one too; the model is marked dirty. With nothing
 * selected (None tapped), the grid's None tile is shown selected.
 */
class ColorUpdateRunnable(
    private val model: ColorOptionsModel,
    private val kind: Int,
    private val section: OptionSectionController,
    private val previousSection: OptionSectionController?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                model.dirty = true
                show(section)
                if (previousSection != null && previousSection !== section) {
                    show(previousSection)
                }
            }
        }
    }

    private fun show(controller: OptionSectionController) {
        controller.pendingItems = ArrayList<Any>(model.mSelectedOptions.ifEmpty { controller.options.filterIsInstance<ColorNoneOption>() })
        controller.adapter?.notifyDataSetChanged()
    }
}
