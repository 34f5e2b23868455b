/*
 * A frame holding one color that, when used as a click listener, passes that color to its dialog's
 * onColorSelected; with no dialog set, a click does nothing.
 */
package colorpicker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class ColorSwatchView extends FrameLayout implements View.OnClickListener {
	public int color;
	public ColorPickerDialog dialog;

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.onColorSelected(color);
		}
	}

	public ColorSwatchView(Context context) {
		super(context);
	}
}
