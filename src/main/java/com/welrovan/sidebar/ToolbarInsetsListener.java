package com.welrovan.sidebar;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the toolbar's container by the status bar's height, so the toolbar sits below it.
 */
public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final View header;

    public ToolbarInsetsListener(View header) {
        this.header = header;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        if (header != null) {
            header.setPadding(header.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                    header.getPaddingRight(), header.getPaddingBottom());
        }
        return insets;
    }
}
