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

    /** Whether str holds a character that is neither whitespace nor a space. */
    public static boolean isValid(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return true;
            }
        }
        return false;
    }
}
