package utils;

import android.content.Context;
import android.util.DisplayMetrics;

import app.nav.UiUtils;
import theme.ThemeColors;

/**
 * Side bar helpers: the cards' text colour (the custom colour, -1 when none) and dp to px.
 */
public final class SidebarUtils {
    private SidebarUtils() {
    }

    public static int getTextColor(Context context) {
        return ThemeColors.getCustomColor(context);
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return UiUtils.dpToPx(dp, metrics);
    }
}
