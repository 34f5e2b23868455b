/*
 * Lays out colour swatches in rows of a vertical LinearLayout. init fixes the swatch size and the
 * column count, falling back to 48 dp and 4 when given 0 or less. drawPalette rebuilds every row
 * from a colour array, so init has to run first to make columns positive.
 */
package com.tortadex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import colorpicker.ColorCircleDrawable;
import colorpicker.ColorPickerDialog;
import colorpicker.ColorSwatchView;
import colorpicker.OnColorSelectedListener;

/**
 * Grid of round colour swatches, columns per row; a tap hands the swatch's colour to the dialog.
 */
public class ColorPickerPalette extends LinearLayout {
    public ColorPickerDialog colorPickerDialog;
    public boolean selectionEnabled = true;
    public int size;
    public int columns;
    public OnColorSelectedListener listener;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(int size, int columns, OnColorSelectedListener listener) {
        float density = getResources().getDisplayMetrics().density;
        this.size = size > 0 ? size : (int) (48 * density);
        this.columns = columns > 0 ? columns : 4;
        this.listener = listener;
    }

    /** Rebuilds the rows from colors; with selectionEnabled the selected colour's swatch is marked. */
    public void drawPalette(int[] colors, int selectedColor) {
        removeAllViews();
        if (colors == null) {
            return;
        }
        // row is always set on the first pass, because 0 % columns is 0.
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            // A new row starts every columns entries: 10 colours in 4 columns give rows of 4, 4
            // and 2.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ColorSwatchView swatch = new ColorSwatchView(getContext());
            swatch.color = colors[i];
            // The explicit colorPickerDialog wins; otherwise the listener is used when it is
            // itself a ColorPickerDialog, else the swatch gets none.
            swatch.dialog = colorPickerDialog != null ? colorPickerDialog
                    : listener instanceof ColorPickerDialog ? (ColorPickerDialog) listener : null;
            swatch.setBackground(new ColorCircleDrawable(getResources(), colors[i], 0));
            // Marked only on an exact int match, alpha included.
            swatch.setSelected(selectionEnabled && colors[i] == selectedColor);
            swatch.setOnClickListener(swatch);
            row.addView(swatch, new LayoutParams(size, size));
        }
    }
}
