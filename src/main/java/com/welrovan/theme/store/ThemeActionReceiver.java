/*
 * Handles two broadcasts for MineThemeView. For an uninstall request, it passes the package,
 * position and name extras to uninstallTheme. For the app-scoped ACTION_APPLY_THEME, it moves the
 * adapter's applied marker to the theme with the broadcast package. The two action checks are
 * separate ifs, not if/else, so each intent is tested against both.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import model.ThemeInfo;

import storeui.MineThemeAdapter;

public final class ThemeActionReceiver extends BroadcastReceiver {
    public final MineThemeView themeView;

    public ThemeActionReceiver(MineThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing uninstall_position extra reads as 0.
        if (TextUtils.equals(action, "uninstall_theme")) {
            MineThemeView.uninstallTheme(
                    this.themeView,
                    intent.getStringExtra("uninstall_pkg"),
                    intent.getIntExtra("uninstall_position", 0),
                    intent.getStringExtra("uninstall_name"));
        }
        MineThemeView themeView = this.themeView;
        if (TextUtils.equals(action, themeView.mContext.getPackageName() + ".ACTION_APPLY_THEME")) {
            // Senders put only EXTRA_THEME_PKG and EXTRA_THEME_NAME: the theme is found by package.
            ThemeInfo themeInfo = null;
            int position = MineThemeView.indexOfTheme(themeView, intent.getStringExtra("EXTRA_THEME_PKG"));
            MineThemeAdapter adapter = MineThemeView.getAdapter(themeView);
            if (adapter != null) {
                // A negative or out-of-range index is ignored, and so is a theme that is already
                // the applied one, which means a repeat broadcast triggers no redraw.
                if (position >= 0 && position < adapter.themes.size() && position != adapter.appliedPosition) {
                    if (themeInfo != null && position < adapter.themes.size()) {
                        adapter.themes.set(position, themeInfo);
                    }
                    int previousPosition = adapter.appliedPosition;
                    // An appliedPosition of -1 means no row is applied yet, so there is no old row
                    // to clear or redraw.
                    if (previousPosition != -1) {
                        adapter.appliedTheme.applied = false;
                        adapter.notifyItemChanged(previousPosition);
                    }
                    // Position and theme object are updated together so that a later switch can
                    // clear this theme's flag via appliedTheme.
                    adapter.appliedPosition = position;
                    adapter.appliedTheme = (ThemeInfo) adapter.themes.get(position);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }
}
