package logging;

import android.util.Log;

/** Debug logger: tag() sets the tag of the lines that log() writes. */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();

    private String tag = "AppLogger";

    private AppLogger() {
    }

    public AppLogger tag(String tag) {
        this.tag = tag;
        return this;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
