package download;

import java.util.HashMap;
import java.util.Map;

import app.widget.pager.WallpaperSetHolder;

/** The screens waiting on a download's progress, by the download's URL. */
public final class DownloadRegistry {
    public static final Map<String, WallpaperSetHolder> listeners = new HashMap<>();

    private DownloadRegistry() {
    }
}
