package com.google.android.material.snackbar;

import android.content.SharedPreferences;
import android.view.View;

/**
 * The app's kind-dispatched click listener. Kind 5: a tap on the
 * set-wallpaper screen's tip hides it and stores "is_first_wallpaper_tips" = false, so it is not
 * shown again.
 */
public class WallpaperTipsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object view;

    public WallpaperTipsClickListener(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (kind == 5) {
            ((View) view).setVisibility(View.GONE);
            ((SharedPreferences) target).edit().putBoolean("is_first_wallpaper_tips", false).apply();
        }
    }
}
