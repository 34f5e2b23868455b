package com.android.customization.model.color;

import java.util.function.Supplier;

/** The colour section's first page when none was saved: the wallpaper colours' page (0). */
public final class DefaultPageSupplier implements Supplier<Integer> {
    public final ColorSectionState section;

    public DefaultPageSupplier(ColorSectionState section) {
        this.section = section;
    }

    @Override
    public Integer get() {
        return 0;
    }
}
