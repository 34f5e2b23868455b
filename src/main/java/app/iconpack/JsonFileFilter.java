/*
 * Accepts names ending in ".json"; the match is case-sensitive, so "a.JSON" is rejected, and the
 * directory is not consulted.
 */
package app.iconpack;

import java.io.File;
import java.io.FilenameFilter;

public final class JsonFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".json");
    }
}
