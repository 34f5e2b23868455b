package strings;

/** String joining helpers. */
public final class StringUtils {
    public static String concat(String a, String b) {
        return a + b;
    }

    /** Appends a then b to sb and returns the whole text. */
    public static String concat(String a, String b, StringBuilder sb) {
        return sb.append(a).append(b).toString();
    }
}
