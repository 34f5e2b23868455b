package log;

import android.util.Log;

/**
 * Timber-style log tree: tag(...) names the tag of the next line, which debug(), info() or warn()
 * then writes (the tag is per thread and is used once).
 */
public class LogTree {
    private static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    public void tag(String tag) {
        nextTag.set(tag);
    }

    public static void debug() {
        write(Log.DEBUG);
    }

    public static void info() {
        write(Log.INFO);
    }

    public static void warn() {
        write(Log.WARN);
    }

    private static void write(int priority) {
        String tag = nextTag.get();
        nextTag.remove();
        Log.println(priority, tag == null ? "LogTree" : tag, "");
    }
}
