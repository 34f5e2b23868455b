package app.parcel;

import android.graphics.Color;

import com.android.customization.model.color.ColorPickBottomSheet;
import com.android.customization.model.color.ColorPickerCallback;

/** Hands a picked value back to its target; kind says which pick it is. */
public class DelegatingCallback {
    public final Object target;
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 16: a slider of a ColorPickBottomSheet reported a colour. The saturation slider takes
     * its hue, and the sheet's handler gets the colour.
     */
    public void updateColorPicker(int color) {
        if (kind == 16) {
            ColorPickBottomSheet sheet = (ColorPickBottomSheet) target;
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = 1f;
            sheet.alphaSeekBar.setHsv(hsv);
            ColorPickerCallback handler = sheet.getColorChangeHandler();
            if (handler != null) {
                handler.onColorChanged(color);
            }
        }
    }
}
