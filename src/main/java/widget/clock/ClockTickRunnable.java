/*
 * Refreshes a LiuDigtalClock once per run. It formats the current time with the clock's formatter
 * and writes it and the calendar text into the clock's text views. It then optionally starts a
 * wallpaper-color lookup, refreshes the clock's color and redraws it. On API 17 and up, text views
 * that are TextClock instances are skipped, since TextClock updates its own text.
 */
package widget.clock;

import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.d0_2;

import com.weather.widget.LiuDigtalClock;

import app.nav.UiUtils;
import app.iconpack.TaskRunnable;
import app.liveeffect.util.BackgroundTaskRunner;
import wallpaper.WallpaperColor;

import java.util.Date;

public final class ClockTickRunnable implements Runnable {
    public final LiuDigtalClock clock;

    public final void run() {
        String time = LiuDigtalClock.getTimeFormat(clock).format(new Date());
        if (clock.clockTimeTv != null && (!UiUtils.isApi17
                || !(clock.clockTimeTv instanceof TextClock))) {
            clock.clockTimeTv.setText(time);
        }

        if (clock.calendarTv != null && (!UiUtils.isApi17
                || !(clock.calendarTv instanceof TextClock))) {
            clock.calendarTv.setText(LiuDigtalClock.getCalendarText(clock));
        }


        boolean check = UiUtils.isApi34;
        if (LiuDigtalClock.needChangeColorByWallpaper) {
            // One-slot array handed to both the background task and its completion callback, so
            // both work on the same holder.
            WallpaperColor[] color = new WallpaperColor[1];
            BackgroundTaskRunner.execute(new TaskRunnable(6, this, color), new d0_2(10, this, color));

        }

        LiuDigtalClock.refreshColor(clock);
        clock.invalidate();
    }

    public ClockTickRunnable(LiuDigtalClock clock) {
        this.clock = clock;
    }
}
