package colorpicker;

/** Hands the colour chosen in the custom picker to the palette dialog, as if its swatch had been tapped. */
public class ColorPickerCallback implements OnColorSelectedListener {
    public final ColorPickerDialog dialog;

    public ColorPickerCallback(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int color) {
        dialog.onColorSelected(color);
    }
}
