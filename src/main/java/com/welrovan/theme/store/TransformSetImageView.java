/*
 * An AppCompatImageView that only adds the public activity field, null until something assigns the
 * set-wallpaper screen to it.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The wallpaper preview of the set-wallpaper screen. */
public class TransformSetImageView extends AppCompatImageView {
    public WallpaperSetActivity activity;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
