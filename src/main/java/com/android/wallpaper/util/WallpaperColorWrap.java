package com.android.wallpaper.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The colours of a wallpaper: its main colours (as Color and as int), every colour with its
 * weight, and the colour hints (dark text, dark theme).
 */
public class WallpaperColorWrap {
    public ArrayList<Color> mainColors = new ArrayList<>();
    public ArrayList<Integer> mainColorInts = new ArrayList<>();
    public HashMap<Integer, Integer> allColors = new HashMap<>();
    public int colorHints;
}
