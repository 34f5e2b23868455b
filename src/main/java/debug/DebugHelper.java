package debug;

import android.util.Log;

/** Debug tracing: logs where it was called from. */
public final class DebugHelper {
    private DebugHelper() {
    }

    public static void trace() {
        Log.d("DebugHelper", "trace", new Throwable());
    }
}
