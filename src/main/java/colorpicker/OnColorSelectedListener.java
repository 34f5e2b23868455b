package colorpicker;

/**
 * <p>Interface for a callback when a color square is selected.</p>
 */
public interface OnColorSelectedListener {
	/**
	 * Called when a specific color square has been selected.
	 */
	void onColorSelected(int color);
}
