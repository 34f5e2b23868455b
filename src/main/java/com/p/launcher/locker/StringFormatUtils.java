package com.p.launcher.locker;

/**
 * Small string helpers.
 */
public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    /** Returns prefix followed by the value, e.g. concat(uri, "Bad Uri: ") gives "Bad Uri: " + uri. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
