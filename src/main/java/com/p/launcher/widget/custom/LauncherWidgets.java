/*
 * Fills the launcher's widget strip and later refreshes the weather its clocks show. host builds
 * each widget view in a fixed order and gives it a lasting id from the "launcher_widgets"
 * preferences. It then applies the type ColorWidgetBean has stored for that id, or a default for
 * that widget. widgetId draws every id from one shared counter, so ids differ across widgets and
 * are kept across restarts. showWeather walks the strip's children and refreshes each clock by its
 * class.
 */
package com.p.launcher.widget.custom;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.p.launcher.CustomAppWidget;
import com.p.launcher.Launcher;
import com.p.launcher.LauncherAppWidgetInfo;
import com.p.launcher.welcomeguide.QuickSettingActivity;
import com.p.launcher.widget.custom.freestyle.FreeStyle4x1Widget;
import com.p.launcher.widget.custom.freestyle.FreeStyleWidget;
import com.weather.widget.LiuDigtalClock;
import com.welrovan.plauncher.R;

import app.iconpack.ActionRunnable;
import app.iconpack.TaskRunnable;
import app.listeners2.ScreenClickListener;
import widget.clock.ThemeManager;

/**
 * The Launcher's widget strip (R.id.widget_strip): the compose clock, the digital clock, the
 * Samsung-style clock, the parallax weather widget and a cell per custom widget, each with the
 * widget id stored for it, its stored type applied; the digital clock's weather icon is set by TaskRunnable 5.
 */
public final class LauncherWidgets {
    private LauncherWidgets() {
    }

    public static void host(Launcher launcher) {
        ViewGroup strip = launcher.findViewById(R.id.widget_strip);
        SharedPreferences prefs = launcher.getSharedPreferences("launcher_widgets", 0);
        // One cell is 80dp in pixels. At density 2.0 that is 160px, so the compose clock gets
        // 480px of width and a widget spanning 4x1 cells gets 640x160px.
        int cell = Math.round(80 * launcher.getResources().getDisplayMetrics().density);

        ComposeClockWeatherWidgetView compose = new ComposeClockWeatherWidgetView(launcher);
        // One assignment both stores the id in QuickSettingActivity's static sComposeClockWidgetId
        // and sets it on the view.
        compose.setWidgetId(QuickSettingActivity.sComposeClockWidgetId = widgetId(prefs, "compose_clock"));
        // "compose_clock_1" is used only when nothing is stored yet for this widget id.
        compose.updateType(type(launcher, compose.getWidgetId(), "compose_clock_1"));
        strip.addView(compose, new LinearLayout.LayoutParams(3 * cell, ViewGroup.LayoutParams.WRAP_CONTENT));

        LiuDigtalClock clock = new LiuDigtalClock(launcher);
        clock.setOnClickListener(new ScreenClickListener(clock, 6));
        strip.addView(clock);
        clock.post(new ActionRunnable(clock, 21));
        clock.post(new TaskRunnable(5, new ThemeManager(clock), null));

        SamsungClockWidgetView samsung = new SamsungClockWidgetView(launcher);
        samsung.setWidgetId(widgetId(prefs, "samsung_clock"));
        // The default is the empty string, so a new clock's label stays blank until a config is
        // picked and stored.
        samsung.updateType(type(launcher, samsung.getWidgetId(), ""));
        strip.addView(samsung);

        ParallaxWallpaperDisplayWidgetView parallax = new ParallaxWallpaperDisplayWidgetView(launcher);
        parallax.setWidgetId(widgetId(prefs, "parallax_weather"));
        // DEFAULT_TYPE is turned into text so it matches the "0".."9" strings that updateType
        // parses back with toIntOrNull.
        parallax.updateType(type(launcher, parallax.getWidgetId(), String.valueOf(WidgetConfigUtils.DEFAULT_TYPE)));
        strip.addView(parallax);

        for (CustomAppWidget widget : new CustomAppWidget[]{new FreeStyleWidget(launcher), new FreeStyle4x1Widget(launcher)}) {
            FrameLayout cellView = new FrameLayout(launcher);
            cellView.setTag(new LauncherAppWidgetInfo());
            strip.addView(cellView, new LinearLayout.LayoutParams(widget.getSpanX() * cell, widget.getSpanY() * cell));
            // Inflated without attaching so the layout's params are built for cellView, while the
            // view is added explicitly on the next line.
            View view = LayoutInflater.from(launcher).inflate(widget.getWidgetLayout(), cellView, false);
            cellView.addView(view);
            ((BasicWidget) view).setAppWidget(widgetId(prefs, widget.getClass().getSimpleName()));
        }
    }

    /** Both clocks show the stored weather again (the weather page may have stored a new one). */
    public static void showWeather(Launcher launcher) {
        ViewGroup strip = launcher.findViewById(R.id.widget_strip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            if (child instanceof LiuDigtalClock) {
                // Posted the same way host posts it, so the clock is refreshed on its own message
                // queue.
                child.post(new TaskRunnable(5, new ThemeManager(child), null));
            } else if (child instanceof ComposeClockWeatherWidgetView) {
                ((ComposeClockWeatherWidgetView) child).showWeather();
            }
        }
    }

    /** The id stored for the widget key; the next free one the first time. */
    private static int widgetId(SharedPreferences prefs, String key) {
        // 0 means no id stored yet; the counter starts at 1, so 0 is never handed out. On a first
        // run host assigns compose 1, the second clock 2, parallax 3, FreeStyleWidget 4 and
        // FreeStyle4x1Widget 5. Custom widgets are keyed by their class's simple name.
        int id = prefs.getInt(key, 0);
        if (id == 0) {
            id = prefs.getInt("next_widget_id", 1);
            // apply writes to disk later, but the in-memory preferences change at once, so the
            // next call in the same host sees the raised counter.
            prefs.edit().putInt(key, id).putInt("next_widget_id", id + 1).apply();
        }
        return id;
    }

    private static String type(Launcher launcher, int widgetId, String type) {
        String stored = ColorWidgetBean.Companion.getWidgetType(launcher, widgetId);
        // A null from getWidgetType means no type is stored, and the caller's default is returned.
        return stored != null ? stored : type;
    }
}
