package text;

/** String joining helper. */
public final class TextHelper {
    public static String join(String a, String b) {
        return a + b;
    }
}
