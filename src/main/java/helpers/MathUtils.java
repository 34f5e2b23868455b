package helpers;

import java.text.DecimalFormat;

/**
 * Byte sizes as text: 1024-based units with one decimal, e.g. 1536 gives "1.5 KB".
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static String formatFileSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("###0.0").format(size) + " " + units[unit];
    }
}
