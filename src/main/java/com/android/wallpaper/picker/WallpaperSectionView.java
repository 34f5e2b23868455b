package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/** The wallpaper preview section of the picker. */
public class WallpaperSectionView extends SectionView {
    /** Height of the wallpaper section as a share of its width. */
    public static float heightRatio;

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
