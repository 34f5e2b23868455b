package com.tortadex.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.welrovan.plauncher.R;

import java.util.Locale;

import colorpicker.ColorCircleDrawable;

/**
 * The advanced colour picker (layout advanced_colorpicker_layout): an HSV picker, a round preview
 * of the current colour and a hex field. Moving the picker updates the preview and the hex text;
 * a hex colour entered in the field moves the picker.
 */
public class ColorPickerLayout extends LinearLayout {
    public ColorPickerView colorPickerView;
    public boolean hexInputEnabled;
    public EditText hexEdit;
    public int currentColor = Color.WHITE;
    public ColorCircleDrawable previewDrawable;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorPickerView = findViewById(R.id.color_picker_view);
        hexEdit = findViewById(R.id.color_hex_edit);
        hexInputEnabled = hexEdit != null;
        previewDrawable = new ColorCircleDrawable(getResources(), currentColor, 0);
        ((ImageView) findViewById(R.id.color_preview)).setImageDrawable(previewDrawable);
        colorPickerView.setOnColorChangedListener(color -> {
            currentColor = color;
            previewDrawable.color = color;
            previewDrawable.ringPaint.setColor(color);
            previewDrawable.invalidateSelf();
            updateHexText(color);
        });
        if (hexInputEnabled) {
            hexEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                try {
                    colorPickerView.setColor(Color.parseColor(hexEdit.getText().toString()), true);
                } catch (IllegalArgumentException e) {
                    updateHexText(currentColor);
                }
                return false;
            });
        }
    }

    /** Shows color as "#AARRGGBB" while the alpha slider shows, else as "#RRGGBB". */
    public void updateHexText(int color) {
        if (!hexInputEnabled) {
            return;
        }
        if (colorPickerView.alphaSliderVisible) {
            hexEdit.setText(String.format(Locale.US, "#%08X", color));
        } else {
            hexEdit.setText(String.format(Locale.US, "#%06X", color & 0xFFFFFF));
        }
    }
}
