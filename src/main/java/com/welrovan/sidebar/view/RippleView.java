package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;

/** The side bar's ripple view: the search page's RippleView. */
public class RippleView extends com.example.search.view.RippleView {
    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
