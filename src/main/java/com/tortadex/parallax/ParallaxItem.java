package com.tortadex.parallax;

import com.tortadex.LiveEffectItem;

/** A parallax layer: its images and config (cfg.txt), unpacked into one folder. */
public class ParallaxItem extends LiveEffectItem {
    public String dirPath;
    public String basePath;
    public String config;
    public String[] images;

    public void setImages(String[] images) {
        this.images = images;
    }
}
