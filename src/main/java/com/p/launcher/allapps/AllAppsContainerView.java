package com.p.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import db.AppChangeListener;

/**
 * The launcher's all-apps drawer (only what the favourites store tells it so far): its recent and
 * installed-apps rows are rebuilt when the favourite rows change.
 */
public class AllAppsContainerView extends FrameLayout implements AppChangeListener {
    public int recentChanges;
    public int installChanges;
    public int mostAppsUpdates;
    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    /** Whether the drawer pages horizontally (then mAppsCustomizePagedView shows the apps once made). */
    public static boolean mIsHorizontalDrawer;
    public com.p.launcher.allapps.horizontal.AppsCustomizePagedView mAppsCustomizePagedView;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRecentChange() {
        recentChanges++;
        requestLayout();
    }

    /** Rebuilds the most-used apps row. */
    public void updateMostApps() {
        mostAppsUpdates++;
        requestLayout();
    }

    /** A click on the drawer's empty space closes the drawer. */
    public static void handleClick(AllAppsContainerView view) {
        view.setVisibility(GONE);
    }

    @Override
    public void onAppInstallChange() {
        installChanges++;
        requestLayout();
    }
}
