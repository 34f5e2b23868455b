package com.p.launcher.allapps.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The horizontal, paged all-apps drawer; its first row suggests apps. */
public class AppsCustomizePagedView extends FrameLayout {
    public final ArrayList suggestApps = new ArrayList();

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows apps as the suggestions; with relayout the pages are laid out again. */
    public void updateSuggestAppInfos(List apps, boolean relayout) {
        suggestApps.clear();
        if (apps != null) {
            suggestApps.addAll(apps);
        }
        if (relayout) {
            requestLayout();
        }
    }
}
