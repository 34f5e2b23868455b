/*
 * Builds unshown Toasts from a string resource or a text; the duration comes third for resources
 * and second for text.
 */
package toasts;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
