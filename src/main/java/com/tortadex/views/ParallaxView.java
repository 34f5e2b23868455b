package com.tortadex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/** Shows a wallpaper's layers with the parallax motion; it holds the effects it draws. */
public class ParallaxView extends FrameLayout {
    public ArrayList effectList;

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffectList(ArrayList effectList) {
        this.effectList = effectList;
        invalidate();
    }
}
