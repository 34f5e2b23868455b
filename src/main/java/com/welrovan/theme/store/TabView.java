package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A page of the store's ViewPager; its host passes on the lifecycle calls. */
public class TabView extends FrameLayout {
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Reloads the page's list. */
    public void update() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
