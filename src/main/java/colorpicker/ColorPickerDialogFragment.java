package colorpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;

/** The free colour picker opened from the palette's custom button. */
public class ColorPickerDialogFragment {
    /** Shows a colour wheel set to selectedColor (alpha slider when alphaEnabled); OK hands its colour to callback. */
    public static void showCustomPicker(Activity activity, int selectedColor, boolean alphaEnabled,
                                        OnColorSelectedListener callback) {
        ColorPickerView view = new ColorPickerView(activity, null);
        view.setAlphaSliderVisible(alphaEnabled);
        view.setColor(selectedColor, false);
        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onColorSelected(view.getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
