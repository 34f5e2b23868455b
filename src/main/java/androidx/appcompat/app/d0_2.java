package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import app.wallpaper2.LiveWallpaperAdapter;
import load.ThemeLoadTask;

import android.preference.PreferenceManager;

import com.example.search.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import analytics.AnalyticsLogger;
import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import app.search.card.SearchActionTask;

/**
 * Callback whose job is chosen by kind. Kind 26: a live wallpaper's zip download of the
 * LiveWallpaperAdapter b ended: its progress dialog is dismissed and, when the download succeeded,
 * the Runnable c applies the wallpaper. B() is the shared screen-size calculator (G: a display's
 * real size, F: the screen's height-to-width ratio); d0_2(Context) is the launcher grid options
 * source over that context (b). Kind 10 (run): the wallpaper colour that ClockTickRunnable b's
 * TaskRunnable found in the shared slot c sets the clock's text colour. Kind 24 (onLoaded): the
 * icon picker's set-wallpaper choice.
 */
public final class d0_2 implements ThemeLoadTask.Callback, BackgroundTaskRunner.ResponseCallback, Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    private static d0_2 screenSizeCalculator;

    public d0_2(Context context) {
        this(0, context, null);
    }

    public static synchronized d0_2 B() {
        if (screenSizeCalculator == null) {
            screenSizeCalculator = new d0_2(0, null, null);
        }
        return screenSizeCalculator;
    }

    public Point G(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    public float F(Context context) {
        Point size = G(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        return (float) size.y / size.x;
    }

    public d0_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    /**
     * Kind 12: the reply to the search screen's hot-word request (SearchActivity b) is kept in
     * HotWord.txt with its time, and its words are shown.
     */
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
        } else if (a == 24) {
            // The set-wallpaper dialog's choice: the orientation saved in the request c comes
            // back, the recommended wallpaper picked in the icon picker b is set where the request
            // says, and the icon settings are applied after it.
            app.iconpicker2.IconPickerFragment fragment = (app.iconpicker2.IconPickerFragment) b;
            androidx.viewpager2.widget.SetWallpaperRequest request = (androidx.viewpager2.widget.SetWallpaperRequest) c;
            ((java.util.Optional) request.d).ifPresent(new app.clicks.ActionVisibilityConsumer(1, request, fragment.requireActivity()));
            ((wallpaperapply.WallpaperApplier) request.b).apply(fragment.recommendSection.selectedWallpaper.uri, request.destination, fragment::applyIconSettings);
        }
    }

    @Override
    public void run() {
        if (a == 10) {
            new app.iconpack.TaskRunnable2(28, this, c).run();
        }
    }
}
