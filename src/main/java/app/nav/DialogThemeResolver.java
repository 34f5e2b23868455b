package app.nav;

import android.content.Context;
import android.content.res.TypedArray;

import com.google.android.material.R;

public abstract class DialogThemeResolver {
    // Falls back to the app's dialog style when the theme defines no material alert dialog theme.
    public static int resolveDialogTheme(Context context) {
        // Recycled in finally even when hasValue throws; a throw counts as the attribute being
        // absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.materialAlertDialogTheme});
        boolean hasDialogAttr = false;
        try {
            hasDialogAttr = typedArray.hasValue(0);
        } catch (Exception ignored) {
        } finally {
            typedArray.recycle();
        }
        if (hasDialogAttr) {
            // Returns 0, not a style id, when the theme already defines the attribute.
            return 0;
        } else {
            return com.welrovan.plauncher.R.style.Lib_M3_DayNight_Dialog;
        }
    }
}
