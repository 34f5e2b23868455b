package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import app.nav.TimeChangeListener;
import app.nav.TimeChangeNotifier;
import app.nav.UiUtils;
import app.nav.WallpaperChangeListener;
import app.nav.WallpaperChangeNotifier;
import clock.WeatherInfo;
import widget.clock.ClockTickRunnable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The digital clock and weather widget: time, date and the weather icon. Its text colour is dark,
 * light, or (auto) follows the wallpaper. Tapping the weather icon opens the weather screen; tapping
 * elsewhere opens the system clock app. While attached it hears time, date, time-zone and wallpaper
 * changes (TimeChangeNotifier, WallpaperChangeNotifier) and shows them at once.
 */
public class LiuDigtalClock extends LinearLayout implements TimeChangeListener, WallpaperChangeListener {
    public static final int COLOR_AUTO = 0;
    public static final int COLOR_DARK = 1;
    public static final int COLOR_LIGHT = 2;

    /** True while any clock follows the wallpaper's colour (auto mode). */
    public static boolean needChangeColorByWallpaper = true;

    public final TextView clockTimeTv;
    public final TextView calendarTv;
    public final TextView cityTv;
    public final ImageView weatherIv;
    public int mDarkColor = Color.BLACK;
    public int mLightColor = Color.WHITE;
    public boolean userLiveWeatherIcon;
    public int colorMode = COLOR_AUTO;
    WeatherInfo weather;
    long lastUpdate;

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        clockTimeTv = new TextClock(context);
        calendarTv = new TextView(context);
        cityTv = new TextView(context);
        weatherIv = new ImageView(context);
        addView(clockTimeTv);
        addView(calendarTv);
        addView(weatherIv);
        addView(cityTv);
        clockTimeTv.setOnClickListener(new app.dispatch2.ClickDispatcher(this, 9));
        weatherIv.setOnClickListener(new app.dispatch2.ClickDispatcher(this, 9));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeNotifier.register(getContext(), this);
        WallpaperChangeNotifier.register(getContext(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeNotifier.unregister(this);
        WallpaperChangeNotifier.unregister(this);
    }

    @Override
    public void onDateChange() {
        updateTime(this, 0);
    }

    @Override
    public void onTimeChange() {
        updateTime(this, 0);
    }

    @Override
    public void onTimeTick() {
        updateTime(this, 0);
    }

    /** The time view is a TextClock, which keeps its own seconds; there is no second update to stop. */
    @Override
    public void removeSecondUpdate() {
    }

    /** The tick recolours the text from the new wallpaper (auto colour). */
    @Override
    public void onWallpaperChange() {
        updateTime(this, 0);
    }

    public static DateFormat getTimeFormat(LiuDigtalClock clock) {
        boolean is24 = android.text.format.DateFormat.is24HourFormat(clock.getContext());
        return new SimpleDateFormat(is24 ? "HH:mm" : "h:mm", Locale.getDefault());
    }

    public static String getCalendarText(LiuDigtalClock clock) {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(new Date());
    }

    public static Context getHostContext(LiuDigtalClock clock) {
        return clock.getContext();
    }

    public static boolean isAutoColor(LiuDigtalClock clock) {
        return clock.colorMode == COLOR_AUTO;
    }

    public static boolean isDarkText(LiuDigtalClock clock) {
        return clock.colorMode == COLOR_DARK;
    }

    public static boolean isLightText(LiuDigtalClock clock) {
        return clock.colorMode == COLOR_LIGHT;
    }

    public static WeatherInfo getWeather(LiuDigtalClock clock) {
        return clock.weather;
    }

    public void updateTextColor(int color) {
        clockTimeTv.setTextColor(color);
        calendarTv.setTextColor(color);
        cityTv.setTextColor(color);
    }

    public void updateImageColor(int iconRes) {
        weatherIv.setImageResource(iconRes);
    }

    /** A fixed dark or light setting is applied; in auto mode the wallpaper tasks set the colour. */
    public static void refreshColor(LiuDigtalClock clock) {
        if (isDarkText(clock)) {
            clock.updateTextColor(clock.mDarkColor);
        } else if (isLightText(clock)) {
            clock.updateTextColor(clock.mLightColor);
        }
    }

    /** Auto mode takes the text colour that reads on the wallpaper's first colour (if any). */
    public static void applyWallpaperColors(LiuDigtalClock clock, Object[] colors) {
        if (isAutoColor(clock) && colors != null && colors.length > 0 && colors[0] != null) {
            clock.post(new ClockTickRunnable(clock));
        } else {
            refreshColor(clock);
        }
    }

    /** Shows the current time and date now (arg is the caller's tick number). */
    public static void updateTime(LiuDigtalClock clock, int arg) {
        new ClockTickRunnable(clock).run();
    }

    /** A loaded page brings the clock up to date as of time. */
    public static void updateClock(LiuDigtalClock clock, Object page, Object state, long time) {
        clock.lastUpdate = time;
        new ClockTickRunnable(clock).run();
    }

    /** The text coming back from the weather screen (its city) is shown under the clock. */
    public static void onBack(LiuDigtalClock clock, String text) {
        clock.cityTv.setText(text);
    }

    /** The tick posted once the clock is shown. */
    public static void onPostedTask(LiuDigtalClock clock) {
        if (clock != null) {
            new ClockTickRunnable(clock).run();
        }
    }

    /** The system clock app's alarms screen, or null when no app shows it. */
    public static Intent getClockIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    public static void onClockClick(LiuDigtalClock clock, View v) {
        if (v == clock.weatherIv) {
            WidgetWeatherActivity.start(clock.getContext());
        } else {
            handleClockClick(clock, v);
        }
    }

    public static void handleClockClick(LiuDigtalClock clock, View v) {
        Intent intent = getClockIntent(clock.getContext());
        if (intent != null) {
            UiUtils.startActivitySafely(clock.getContext(), intent);
        }
    }

    public static void handleWidgetClick(LiuDigtalClock clock, View v) {
        onClockClick(clock, v);
    }
}
