package com.welrovan.theme.store;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import model.ThemeInfo;

/** A theme's preview screen with its like button and like count. */
public class ThemeApplyActivity extends Activity {
    public ThemeInfo themeInfo;
    public int likeNum;
    public boolean isLiked;
    public TextView likeNumView;
    public ImageView likeView;
    /** The theme's preview image, and the file it is cached in once loaded. */
    public ImageView previewView;
    public String cachePath;
}
