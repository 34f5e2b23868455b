package text;

import java.io.File;

/** String and file-name helpers of the live wallpaper grid. */
public final class StringUtils {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
