package com.welrovan.auto.wallpaper.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The animated logo: a state and the time that state began, from which frames are timed. */
public class AnimatedMuzeiLogoView extends View {
    public long startTime;
    public int state;

    public AnimatedMuzeiLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
    }
}
