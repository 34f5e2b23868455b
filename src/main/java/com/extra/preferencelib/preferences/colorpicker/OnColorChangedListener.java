package com.extra.preferencelib.preferences.colorpicker;

/** Told of each colour a picker view moves to. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
