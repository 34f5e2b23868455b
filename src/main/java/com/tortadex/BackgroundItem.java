package com.tortadex;

/** The background layer of a live wallpaper: an image file shown in the given mode. */
public class BackgroundItem extends LiveEffectItem {
    public String path;
    public int mode;

    public BackgroundItem() {
        super("background");
    }
}
