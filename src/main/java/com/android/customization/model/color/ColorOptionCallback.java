package com.android.customization.model.color;

/** Told when a colour option of the model was applied. */
public final class ColorOptionCallback {
    public final ColorOptionsModel model;

    public ColorOptionCallback(ColorOptionsModel model) {
        this.model = model;
    }
}
