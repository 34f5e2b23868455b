package ui;

import android.content.Context;
import android.widget.Toast;

import app.paging.BezierScroller;

/**
 * Helpers the app keeps under this name; computeEase is the scroller's viscous-fluid ease,
 * createToast builds a toast that the caller shows.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** The text of the toast last shown. */
    public static String lastToast;

    /** Holds the text of the toast an activity shows. */
    public static final class ToastHolder {
        public Object value;
    }

    /** The activity's toast holder, kept as a tag of its window's decor view. */
    public static ToastHolder findToastHolder(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        Object tag = decor.getTag(android.R.id.message);
        if (!(tag instanceof ToastHolder)) {
            tag = new ToastHolder();
            decor.setTag(android.R.id.message, tag);
        }
        return (ToastHolder) tag;
    }

    /** Eases 0..1 like a viscous fluid, scaled by BezierScroller.SCALE and NORMALIZER. */
    public static float computeEase(float x) {
        x *= BezierScroller.SCALE;
        if (x < 1.0f) {
            x -= 1.0f - (float) Math.exp(-x);
        } else {
            float start = 0.36787944f; // 1/e
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x * BezierScroller.NORMALIZER;
    }

    /** A toast of text for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static Toast createToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
