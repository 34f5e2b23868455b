package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The Download/Apply button of a theme's detail screen. state: 0 not downloaded, 2 downloaded (a
 * tap applies the theme).
 */
public class DownLoadButton extends TextView {
    public ThemeDownloadActivity downloadActivity;
    public int state;

    public DownLoadButton(Context context) {
        super(context);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
