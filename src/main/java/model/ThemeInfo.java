package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme of the store: its package, its name, whether it is the applied one, and what the theme
 * config lists for it.
 */
public class ThemeInfo implements Serializable {
    public String packageName;
    public String name;
    public boolean applied;
    // The preview image of an installed theme app (wallpaper folder, Cache/, label, .jpg).
    public String previewPath;

    public String themeName;
    public String themePackageName;
    public String themePath;
    public int themeId;
    public int position;
    public int likeCount;
    public int baseLikeCount;
    public double zipSize;
    public String zipUrl;
    public String coverUrl;
    public int previewResId;
    public String category;
    public boolean isPrime;
    public boolean isOnline;
    public boolean isInstalled;
    public final ArrayList tags = new ArrayList();
    public final ArrayList<String> categories = new ArrayList<>();
    public final ArrayList previewUrls = new ArrayList();
    public final ArrayList tallPreviewUrls = new ArrayList();
    // The same theme as BackgroundTask's config parser fills it.
    public int id;
    public int likes;
    public String path;
    public String cover;
    public long lastModified;
    public final ArrayList<String> previews = new ArrayList<>();
    public final ArrayList<String> widePreviews = new ArrayList<>();
    // The theme detail and preview screens (ClickActionHandler 11 and 13).
    public String downloadUrl;
    public String downloadPath;
    public int onlineLikeNum;
    public int localLikeNum;
    public boolean isLiked;
    // The like count a store list row shows (nav.ClickHandler, listeners.ClickHandler).
    public int likeNum;
}
