/*
 * A null path counts as absent instead of throwing.
 */
package ma;

import java.io.File;

/** File helpers. */
public final class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
