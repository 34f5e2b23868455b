package display;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen metrics of the store screens, read once an activity calls init. */
public final class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    /** The app's largest heap in KB: below one million the store downsamples big images. */
    public static long pixelLimit;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        pixelLimit = Runtime.getRuntime().maxMemory() / 1024;
    }
}
