package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast builders of the store and picker screens; the caller shows the toast.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** A toast of the string resource resId for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** A toast of the given text for duration. */
    public static Toast makeText(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeMessage(Context context, int duration, String text) {
        return makeText(context, duration, text);
    }
}
