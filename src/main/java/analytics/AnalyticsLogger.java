package analytics;

import android.util.Log;

/**
 * Records an analytics event (here: to the log).
 */
public final class AnalyticsLogger {
    /** Closes closeable, ignoring null and a failed close. */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static void closeInputQuietly(java.io.InputStream in) {
        closeQuietly(in);
    }

    public static void closeOutputQuietly(java.io.OutputStream out) {
        closeQuietly(out);
    }

    public static void log(String event) {
        Log.i("AnalyticsLogger", event);
    }
}
