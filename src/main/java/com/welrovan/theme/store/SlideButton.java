package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The slide control of the set-wallpaper screen. */
public class SlideButton extends View {
    public WallpaperSetActivity activity;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
