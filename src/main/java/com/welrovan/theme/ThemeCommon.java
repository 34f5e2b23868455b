package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;

/**
 * Theme-store state kept on the device: where the store configs are cached, the like count and
 * liked flag of each theme (by theme key), and the package of the theme in use.
 */
public final class ThemeCommon {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_common_pref", Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        ThemeConfigService.init(context);
        WpaperConfigService.init(context);
    }

    /** The like count stored for key, or onlineLikeNum while the user has not liked or unliked it. */
    public static int getThemeLikeNum(Context context, int onlineLikeNum, String key) {
        return prefs(context).getInt("like_num_" + key, onlineLikeNum);
    }

    public static void setThemeLikeNum(Context context, int likeNum, String key) {
        prefs(context).edit().putInt("like_num_" + key, likeNum).apply();
    }

    public static boolean getThemeIsLike(Context context, String key) {
        return prefs(context).getBoolean("is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, String key, boolean liked) {
        prefs(context).edit().putBoolean("is_like_" + key, liked).apply();
    }

    public static void setThemePackageName(Context context, String packageName) {
        prefs(context).edit().putString("theme_package_name", packageName).apply();
    }

    /** The theme's count as the store lists it goes up by one for the user's like. */
    public static void setLikeNumAdd(model.ThemeInfo themeInfo) {
        themeInfo.likeCount++;
    }

    /** The theme's count as the store lists it goes down by one for the user's unlike. */
    public static void setLikeNumMin(model.ThemeInfo themeInfo) {
        themeInfo.likeCount--;
    }
}
