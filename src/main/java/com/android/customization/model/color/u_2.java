package com.android.customization.model.color;

import java.util.function.Supplier;

/** The colour section's first page when none was saved: the wallpaper colours' page (0). */
public final class u_2 implements Supplier<Integer> {
    public final ColorSectionState section;

    public u_2(ColorSectionState section) {
        this.section = section;
    }

    @Override
    public Integer get() {
        return 0;
    }
}
