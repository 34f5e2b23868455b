package com.tortadex.finger;

/**
 * A touch ("finger") effect preset: the icon shown in the list, its name, and the frames drawn
 * where the screen is touched (null for "none").
 */
public class FingerItem {
    public final int iconRes;
    public final String name;
    public final int[] frames;
    // Animation speed of the frames; 0 keeps the renderer's default
    public int speed;

    public FingerItem(int iconRes, String name, int[] frames) {
        this.iconRes = iconRes;
        this.name = name;
        this.frames = frames;
    }
}
