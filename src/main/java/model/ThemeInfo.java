package model;

import java.io.Serializable;
import java.util.ArrayList;

/** A theme of the store: its package, its name, and whether it is the applied one. */
public class ThemeInfo implements Serializable {
    public String packageName;
    public String name;
    public boolean applied;
    // Online entries of the theme config (theme id, likes, previews, category, zip), and where the
    // downloaded theme file lies and when it was written.
    public int id;
    public int likes;
    public String path;
    public String cover;
    public String category;
    public String zipUrl;
    public boolean isOnline;
    public long lastModified;
    public final ArrayList<String> previews = new ArrayList<>();
    public final ArrayList<String> widePreviews = new ArrayList<>();
    public final ArrayList<String> categories = new ArrayList<>();
}
