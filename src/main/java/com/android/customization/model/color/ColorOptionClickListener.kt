/*
 * Handles clicks on color options in a picker section. A custom color tagged "color_custom" opens
 * a hue picker bottom sheet. Any other option toggles its place in the model's shared selection
 * list, following either single-select or a multi-select cap from ColorUtils.maxSelectable. A
 * "none" option clears the list, and it is dropped again once a real color is chosen. After a
 * change the listener records the option as the static lastSelectedOption, swaps the model's
 * source callback and posts a ColorUpdateRunnable 100 ms later with both the new and previous
 * callbacks.
 */
package com.android.customization.model.color

import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import colors.ColorUtils
import com.welrovan.plauncher.R
import customization.CustomizationOption
import app.options.OptionListener
import app.options.OptionSectionController
import toasts.ToastUtils

class ColorOptionClickListener(
      private val presenter: ColorOptionsModel,
      private val callback: OptionSectionController
) : OptionListener {

    override fun onOptionBound(item: CustomizationOption<*>) {
        // A custom color of type "color_custom" opens the hue picker instead of changing the selection.
        if (item is ColorCustomOption) {
            // Only the first foreground color is checked, and the cast expects custom options to
            // carry ColorCustomInfo entries; an empty list or another entry type throws here.
            val colorOption = item.foregroundColors[0] as ColorCustomOption.ColorCustomInfo
            if (TextUtils.equals(colorOption.type, "color_custom")) {
                // The presenter's context must be an AppCompatActivity so the sheet can reach the
                // support fragment manager.
                val activity = presenter.context as AppCompatActivity
                val fm: FragmentManager = activity.supportFragmentManager

                val pickerCallback = ColorPickerCallback(presenter, colorOption, item, callback)
                var sheet = ColorPickBottomSheet(R.layout.color_picker_hue_bottom_layout)
                sheet.colorChangeHandler = pickerCallback
                sheet.show(fm, "ColorPickerBottomSheetFragment")
                return
            }
        }

        // Clicking the option already recorded as last selected does nothing, so repeated taps
        // don't post another update.
        if (ColorOptionsModel.lastSelectedOption !== item) {
            val option = item as ColorOption

            // A selected "none" option is not deselected by this branch; it goes through the else
            // branch instead.
            if (presenter.mSelectedOptions.contains(option) && option !is ColorNoneOption) {
                // Deselect the option; fall back to the default when nothing is left.
                val selectedOptions = presenter.mSelectedOptions
                selectedOptions.remove(option)
                if (option is ColorCustomOption) {
                    // Removing a custom option also drops the child options that single-select
                    // mode added alongside it.
                    selectedOptions.removeAll(option.colorOptionsChilds)
                }

                if (selectedOptions.isEmpty()) {
                    selectedOptions.add(presenter.defaultOption)
                }
            }
            else {
                // A lone "none" entry is removed before anything is added, so "none" and real
                // colors are not kept together.
                if (presenter.mSelectedOptions.size == 1 &&
                        presenter.mSelectedOptions.first() is ColorNoneOption) {
                    presenter.mSelectedOptions.removeAt(0)
                }

                if (option is ColorNoneOption) {
                    presenter.mSelectedOptions.clear()
                } else {
                    val finalCount = ColorUtils.maxSelectable(presenter.context)
                    if (!presenter.singleSelect) {
                        // Example: with a cap of 3 and 2 selected, the option is appended; with 3
                        // already selected, a toast reports the limit and the list stays as it is.
                        if (presenter.mSelectedOptions.size < finalCount) {
                            presenter.mSelectedOptions.add(option)
                        } else {
                            // With a cap of 1, the new option replaces the old one instead of
                            // showing the limit toast.
                            if (presenter.mSelectedOptions.size == 1 && finalCount == 1) {
                                // Only one option allowed: replace it.
                                presenter.mSelectedOptions.removeAt(0)
                                presenter.mSelectedOptions.add(option)
                            }
                            else {
                                val label = presenter.context.resources.getString(
                                    R.string.icon_section_select_color_limit,
                                    finalCount
                                )
                                ToastUtils.makeText(presenter.context, 0, label).show()
                                return
                            }
                        }
                    }
                    else {
                        presenter.mSelectedOptions.clear()
                        presenter.mSelectedOptions.add(option)
                        if (option is ColorCustomOption) {
                            presenter.mSelectedOptions.addAll(option.colorOptionsChilds)
                        }
                    }
                }
            }

            ColorOptionsModel.lastSelectedOption = option
            // The outgoing callback is captured before the swap so the delayed update receives
            // both the outgoing and the incoming section callbacks.
            val previousCallback = presenter.sColorSourceOption
            presenter.sColorSourceOption = callback
            Handler().postDelayed(
                ColorUpdateRunnable(
                    presenter,
                    0,
                    callback,
                    previousCallback
                ),
                100L
            )
        }
    }

}
