/*
 * Shows a dialog that edits one slot, colorIndex, of a shared ColorInfo. The caller must set
 * colorInfo, colorIndex and onColorChangeListener before the view is created, because onCreateView
 * reads them. The radio group, the picker and the hex field all write back into colorInfo, and
 * each change calls onColorChangeListener so the owner can refresh. Picker changes go through
 * onColorChanged, which stores the color, mirrors it in the new-color panel and the hex field, and
 * restores the field's normal text color.
 */
package app.iconeditor

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.databinding.ColorSelectBinding
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView
import com.extra.preferencelib.preferences.colorpicker.OnColorChangedListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.plauncher.R
import java.util.Locale

class ColorPickerDialogFragment : DialogFragment(), OnColorChangedListener,
    View.OnClickListener {

    /**
     * Shared with the caller; edits are written straight into its colorSource and hexCode lists at
     * colorIndex.
     */
    lateinit var colorInfo: ColorInfo
    var colorIndex = 0

    lateinit var binding: ColorSelectBinding
    lateinit var mNewColor: ColorPickerPanelView
    lateinit var mOldColor: ColorPickerPanelView
    lateinit var mHexVal: EditText
    /**
     * Restored by onColorChanged after HexInputListener has tinted the field red.
     */
    var defaultHexColor = Color.WHITE

    lateinit var onColorChangeListener: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            // A dim amount of zero leaves the content behind the dialog undimmed.
            dialogWindow.setDimAmount(0.0f)
            val m3Background = MaterialShapeDrawable()
            // Converts 24 dp to pixels with the system density; for example, density 3.0 gives 72
            // px corners.
            val radius24dp = (24 * Resources.getSystem().displayMetrics.density).toInt()
            m3Background.setCornerSize(AbsoluteCornerSize(radius24dp.toFloat()))
            m3Background.fillColor = ColorStateList.valueOf(0xFF303030.toInt())
            dialogWindow.setBackgroundDrawable(m3Background)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ColorSelectBinding.inflate(inflater, container, false)
        // The literal "normal" is treated like FIXED, so such slots open with the picker visible.
        if (colorInfo.colorSource[colorIndex] == ColorInfo.FIXED || colorInfo.colorSource[colorIndex] == "normal"){
            binding.pickerLayout.visibility = View.VISIBLE
            binding.formatGroup.check(R.id.fixed)
        }else{
            binding.pickerLayout.visibility = View.INVISIBLE
            binding.formatGroup.check(R.id.source)
        }
        // Attached after the initial check, so setting up the saved mode does not fire the
        // listener or notify the owner.
        binding.formatGroup.setOnCheckedChangeListener(ColorFormatCheckListener(this))

        val picker = binding.pickerLayout.findViewById<ColorPickerView>(R.id.color_picker_view)
        mOldColor = binding.pickerLayout.findViewById<ColorPickerPanelView>(R.id.old_color_panel)
        mNewColor = binding.pickerLayout.findViewById<ColorPickerPanelView>(R.id.new_color_panel)
        mHexVal = binding.pickerLayout.findViewById<EditText>(R.id.hex_val)
        mHexVal.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Store the color set by xml attribute
        defaultHexColor = mHexVal.textColors.defaultColor

        mHexVal.visibility = View.VISIBLE
        mHexVal.setOnEditorActionListener(HexInputListener(this,picker))

        picker.setAlphaSliderVisible(true)
        // Nine characters fit a '#' plus eight hex digits for alpha and RGB.
        mHexVal.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
        mNewColor.setOnClickListener(this)

        binding.confirmButton.setOnClickListener(this)

        picker.onColorChangedListener = this

        // Color.parseColor throws IllegalArgumentException if the stored code can't be parsed; the
        // old panel keeps this starting color while the new panel tracks edits.
        val color = Color.parseColor(colorInfo.hexCode[colorIndex])
        // initialize old and new color panel
        mOldColor.setColor(color)
        picker.setColor(color, true)



        return binding.root
    }

    override fun onColorChanged(newColor: Int) {
        // Stored in lowercase with alpha: 0xFF336699 becomes "#ff336699", while the field shows
        // "#FF336699".
        colorInfo.hexCode[colorIndex] = String.format("#%08x", newColor)
        mNewColor.setColor(newColor)
        val toUpperCase: String = String.format("#%08x", newColor).uppercase(Locale.getDefault())
        mHexVal.setText(toUpperCase)
        mHexVal.setTextColor(defaultHexColor)
        onColorChangeListener.invoke()
    }

    override fun onClick(v: View?) {
        // Both the confirm button and the new-color panel close the dialog and then notify the
        // owner.
        dismiss()
        onColorChangeListener.invoke()
    }
}
