package com.tortadex.rgbLight;

/** One RGB edge-light preset: its icon and name, and the style, colour, width and duration it applies. */
public class RGBLightItem {
    public final int iconRes;
    public final int nameRes;
    public final String key;
    public final int style;
    public final int color;
    public final int width;
    public final int duration;

    public RGBLightItem(int iconRes, int nameRes, String key, int style, int color, int width, int duration) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.key = key;
        this.style = style;
        this.color = color;
        this.width = width;
        this.duration = duration;
    }
}
