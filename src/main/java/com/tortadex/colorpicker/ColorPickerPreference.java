package com.tortadex.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * Preference holding a colour; told of each colour picked in its dialog, which it stores.
 */
public class ColorPickerPreference extends Preference {
    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onColorSelected(int color) {
        if (callChangeListener(color)) {
            persistInt(color);
            notifyChanged();
        }
    }
}
