/*
 * Keeps the color dialog in step with its fixed/source radio choice. It shows or hides the picker
 * area, records the chosen mode in the current color slot, then notifies the dialog's owner.
 */
package app.iconeditor

import android.view.View
import android.widget.RadioGroup
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.plauncher.R

class ColorFormatCheckListener(val fragment: ColorPickerDialogFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        with(fragment) {
            if (checkedId == R.id.fixed) {
                binding.pickerLayout.visibility = View.VISIBLE
                colorInfo.colorSource[colorIndex] = ColorInfo.FIXED
            } else if (checkedId == R.id.source) {
                binding.pickerLayout.visibility = View.INVISIBLE
                colorInfo.colorSource[colorIndex] = ColorInfo.SOURCE
            }
            // Runs for every checked id, even one that matches neither button.
            onColorChangeListener.invoke()
        }
    }

}
