package model;

import java.io.Serializable;
import java.util.ArrayList;

/** One wallpaper of the online wallpaper store, as listed in the wallpaper config JSON. */
public class WallpaperData implements Serializable {
    public String id;
    public String category;
    public boolean latest;
    public ArrayList<String> tags = new ArrayList<>();
    public String imageUrl;
    public String thumbnailUrl;
    public String wallpaperUrl;
}
