package com.p.launcher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The welcome guide's step progress bar; its host redraws it after each step change.
 */
public class ProgressRectView extends View {

    public ProgressRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
