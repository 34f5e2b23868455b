/*
 * Applies a hex color typed into the dialog's field when the keyboard's Done action fires. It
 * hides the keyboard, parses the text, then pushes the color through the fragment's onColorChanged
 * and into the picker. Bad input leaves the color unchanged and tints the field red until a later
 * change restores its default color.
 */
package app.iconeditor

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView

class HexInputListener(fragment: ColorPickerDialogFragment, val picker:ColorPickerView) :
    TextView.OnEditorActionListener {

    val fragment = fragment

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // user is done editing the hex value, hide the keyboard
            val inputMethodManager =
                v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

            with(fragment) {
                val hexString = mHexVal.text.toString()
                // Only text of 6 to 9 characters reaches the parser; "#FFF" (4 characters) goes
                // straight to the red tint.
                if (hexString.length > 5 && hexString.length < 10) {
                    try {
                        val newColor = ColorPickerPreference.parseHexColor(hexString)
                        // get selected color from hex
                        onColorChanged(newColor)
                        // onColorChanged has already updated the field and panel; this moves the
                        // picker itself to the typed color.
                        picker.setColor(newColor, true)

                    } catch (e: IllegalArgumentException) {
                        // repaint the text to warn the user
                        mHexVal.setTextColor(Color.RED)
                    }
                } else {
                    mHexVal.setTextColor(Color.RED)
                }
            }
            return true
        }
        return false
    }

}
