package app.parcel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.android.customization.model.color.ColorPickBottomSheet;
import com.android.customization.model.color.ColorPickerCallback;
import com.tortadex.rgbLight.BreathLightSettingActivity;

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
     * its hue, and the sheet's handler gets the colour. Kind 1: the colour picked for a breath-light
     * swatch (an IconDecOptionClickListener) goes into its colours, its swatch and the light.
     */
    public void updateColorPicker(int color) {
        if (kind == 1) {
            IconDecOptionClickListener click = (IconDecOptionClickListener) target;
            ((int[]) click.data)[click.position] = color;
            ((ImageView) click.extra).setImageDrawable(new ColorDrawable(color));
            ((BreathLightSettingActivity) click.target).previewView.getBreathLight().setColors((int[]) click.data);
        } else if (kind == 16) {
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
