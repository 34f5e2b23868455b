package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The one-row form of the recommended-wallpapers section (root of wallpaper_recommend_simple_section_view). */
public class WallpaperRecommendSimpleSectionView extends LinearLayout {
    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
