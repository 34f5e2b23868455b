package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.sidebar.BaseContainer;

/**
 * The side bar's clean-up card (held by CleanupViewHolder).
 */
public class CleanupToolView extends BaseContainer {
    public CleanupToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
