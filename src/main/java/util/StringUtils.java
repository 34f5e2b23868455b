package util;

/** Small string helpers. */
public final class StringUtils {
    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
