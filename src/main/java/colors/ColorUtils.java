package colors;

import android.content.Context;

import com.welrovan.plauncher.R;

/** Colour-section limits. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** How many colour options may be selected at once (a resource integer). */
    public static int maxSelectable(Context context) {
        return context.getResources().getInteger(R.integer.icon_section_max_colors);
    }
}
