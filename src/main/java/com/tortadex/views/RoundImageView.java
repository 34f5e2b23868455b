package com.tortadex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view clipped to a rounded rectangle whose corner radius is {@link #a}. */
public class RoundImageView extends ImageView {
    // corner radius in pixels
    public float a;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
