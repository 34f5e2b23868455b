/*
 * Immutable holder that carries one CustomizationPickerActivity reference, fixed at construction,
 * as a single value.
 */
package app.iconpicker2;

import com.android.wallpaper.picker.CustomizationPickerActivity;

public final class ActivityHolder {
    public final CustomizationPickerActivity activity;

    public ActivityHolder(CustomizationPickerActivity customizationPickerActivity) {
        this.activity = customizationPickerActivity;
    }
}
