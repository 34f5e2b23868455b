package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.example.search.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import analytics.AnalyticsLogger;
import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import app.search.card.SearchActionTask;
import app.wallpaper2.LiveWallpaperAdapter;
import load.ThemeLoadTask;

/**
 * Callback whose job is chosen by kind. Kind 26: a live wallpaper's zip download of the
 * LiveWallpaperAdapter b ended: its progress dialog is dismissed and, when the download succeeded,
 * the Runnable c applies the wallpaper. Kind 12: the reply to the search screen's hot-word request
 * (SearchActivity b) is kept in HotWord.txt with its time, and its words are shown. B() is the shared instance that measures the screen:
 * F(context) its height to width ratio, G(display) its real size.
 */
public final class d0_2 implements ThemeLoadTask.Callback, BackgroundTaskRunner.ResponseCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public d0_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    private static d0_2 screenSizes;

    public static synchronized d0_2 B() {
        if (screenSizes == null) {
            screenSizes = new d0_2(0, null, null);
        }
        return screenSizes;
    }

    /** The screen's height divided by its width. */
    public float F(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (float) Math.max(metrics.widthPixels, metrics.heightPixels) / Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The display's real size in pixels. */
    public Point G(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    @Override
    public void onResponse(String body) {
        if (a == 12) {
            SearchActivity activity = (SearchActivity) b;
            LiveEffectUtils.saveSearchText(activity, body, "HotWord.txt");
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("hotwords_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).apply();
            activity.hotWords = AnalyticsLogger.parseHotWords(body);
            activity.runOnUiThread(new SearchActionTask(activity, 0));
        }
    }

    @Override
    public void onLoaded(ThemeLoadTask task, boolean success) {
        if (a == 26) {
            LiveWallpaperAdapter adapter = (LiveWallpaperAdapter) b;
            if (adapter.progressDialog != null) {
                adapter.progressDialog.dismiss();
            }
            if (success) {
                ((Runnable) c).run();
            }
        }
    }
}
