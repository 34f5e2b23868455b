package app.iconpack

import app.options.OptionListener
import app.options.OptionSectionController
import customization.CustomizationOption

/**
 * A tapped tile in one icon-pack page becomes the section's picked option (selectedOption), shown
 * as the page's pending selection.
 */
class PageScrollListener(
    val section: IconPackSectionController,
    val controller: OptionSectionController
) : OptionListener {
    override fun onOptionBound(customizationOption: CustomizationOption<*>) {
        val option = customizationOption as? IconOptionBase ?: return
        section.selectedOption = option
        controller.pendingItems = arrayListOf<Any>(option)
        controller.adapter.notifyDataSetChanged()
    }
}
