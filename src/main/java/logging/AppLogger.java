package logging;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ListenerAdapter;

/**
 * Debug logger: tag() sets the calling thread's tag of the lines that log() writes; every
 * registered logger (a ListenerAdapter of kind 8) writes each line.
 */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();

    public static final List<ListenerAdapter> loggers = new ArrayList<>();

    static {
        loggers.add(new ListenerAdapter(8));
    }

    private AppLogger() {
    }

    public AppLogger tag(String tag) {
        loggers.get(0).setLocalValue(tag);
        return this;
    }

    public void log(String message) {
        ListenerAdapter.broadcastLog(message);
    }
}
