/*
 * A frame holding one SVGImageView, weatherIconIv, added at its content size by the constructor;
 * nothing here sets the icon's drawable, so it shows nothing until a drawable is set on it.
 */
package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weather.widget.views.SVGImageView;

/** Clock-and-weather widget, style 7: the clock with an animated weather icon (weatherIconIv). */
public class LiuDigtalClock7 extends FrameLayout {
    public final SVGImageView weatherIconIv;

    public LiuDigtalClock7(Context context) {
        this(context, null);
    }

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs);
        weatherIconIv = new SVGImageView(context);
        addView(weatherIconIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
