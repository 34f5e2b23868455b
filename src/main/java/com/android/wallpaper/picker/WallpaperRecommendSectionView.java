/*
 * A SectionView, and so a LinearLayout, with no behaviour of its own; the two-argument constructor
 * lets a layout file inflate it.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/** The recommended-wallpapers section of the picker. */
public class WallpaperRecommendSectionView extends SectionView {
    public WallpaperRecommendSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
