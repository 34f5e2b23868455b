package ma;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Returns prefix followed by the value's string form. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }
}
