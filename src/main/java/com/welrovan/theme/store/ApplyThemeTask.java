/*
 * Waits until a theme's wallpaper step is finished, then moves MineThemeView's applied-theme
 * record to the theme at position. While needApplyWallpaper holds, run marks the view as applying.
 * Once it no longer holds, run clears that flag and, if a package is currently recorded,
 * broadcasts the switch, moves the applied flag between entries of mThemeDataList and updates
 * mApplyThemePkg. It then refreshes the view.
 */
package com.welrovan.theme.store;

import android.content.Intent;

import java.util.HashMap;

import store.StoreLiveData;

import model.ThemeInfo;

/**
 * Re-posts itself every 500 ms while needApplyWallpaper is true, then records the theme at position
 * as applied and refreshes.
 */
public final class ApplyThemeTask implements Runnable {
    public final MineThemeView themeView;
    public final int position;

    public ApplyThemeTask(MineThemeView themeView, int position) {
        this.themeView = themeView;
        this.position = position;
    }

    @Override
    public final void run() {
        MineThemeView themeView = this.themeView;
        // The tapped theme.
        ThemeInfo themeInfo = (ThemeInfo) themeView.mThemeDataList.get(position);
        if (themeView.needApplyWallpaper(themeInfo.packageName)) {
            MineThemeView.setApplying(themeView, true);
            themeView.postDelayed(this, 500L);
        } else {
            MineThemeView.setApplying(themeView, false);
            try {
                String appliedPkg = themeView.mApplyThemePkg;
                // With no recorded package, none of the state changes below happen and only
                // refresh runs.
                if (appliedPkg != null) {
                    // Re-tapping the theme that is already applied skips the broadcast and
                    // LiveData post, but the flags below are still reset.
                    if (!appliedPkg.equals(themeInfo.packageName)) {
                        Intent intent = new Intent(themeView.mContext.getPackageName() + ".ACTION_APPLY_THEME");
                        intent.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
                        intent.putExtra("EXTRA_THEME_NAME", themeInfo.name);
                        // setPackage limits delivery to receivers in this app's own package.
                        intent.setPackage(themeView.mContext.getPackageName());
                        themeView.mContext.sendBroadcast(intent);
                        StoreLiveData.postAppliedTheme(themeInfo);
                    }
                    HashMap<String, Integer> hashMap = themeView.mApplyMap;
                    // The old theme's list index comes from mApplyMap by package name, and a
                    // package missing from the map falls back to index 1.
                    int previousIndex = hashMap.get(themeView.mApplyThemePkg) == null ? 1 : hashMap.get(themeView.mApplyThemePkg).intValue();
                    ((ThemeInfo) themeView.mThemeDataList.get(previousIndex)).applied = false;
                    themeView.mApplyThemePkg = themeInfo.packageName;
                    themeInfo.applied = true;
                }
            } catch (Exception ignored) {
            }
            // Any exception above is swallowed, so refresh still runs even if the state update
            // stopped partway.
            themeView.refresh();
        }
    }
}
