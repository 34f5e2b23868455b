package com.tortadex.colorpicker;

import android.app.AlertDialog;
import android.content.Context;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;

import app.parcel.DelegatingCallback;

/**
 * A colour wheel dialog set to the given colour; OK hands the chosen colour to listener.
 */
public class ColorPickerDialog extends AlertDialog {
    public DelegatingCallback listener;
    /** Whether a hex entry may be offered; this dialog shows the wheel only. */
    public boolean hexEnabled = true;
    private final ColorPickerView picker;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        picker = new ColorPickerView(context, null);
        picker.setColor(color, false);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.updateColorPicker(picker.getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> { });
    }

    public void setAlphaEnabled(boolean enabled) {
        picker.setAlphaSliderVisible(enabled);
    }

    public void setHexEnabled(boolean enabled) {
        hexEnabled = enabled;
    }
}
