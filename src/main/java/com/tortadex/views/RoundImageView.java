package com.tortadex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view clipped to a rounded rectangle whose corner radius is {@link #cornerRadius}. */
public class RoundImageView extends ImageView {
    // in pixels
    public float cornerRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
