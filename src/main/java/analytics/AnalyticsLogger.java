package analytics;

import android.util.Log;

/**
 * Records an analytics event (here: to the log).
 */
public final class AnalyticsLogger {
    public static void log(String event) {
        Log.i("AnalyticsLogger", event);
    }
}
