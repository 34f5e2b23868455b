package com.tortadex.wave;

import com.tortadex.LiveEffectItem;

/** The wave layer of a live wallpaper: an image file shown in the given mode. */
public class WaveItem extends LiveEffectItem {
    public String path;
    public int mode;

    public WaveItem(String name, String path) {
        super(name);
        this.path = path;
    }
}
