/*
 * Shows today's calendar events as a list inside the side bar. The constructor sets up a
 * RecyclerView whose adapter is handed this view, then loads the day once. loadSchedule can be
 * called again later to refill the same list in place. Tapping the card goes through
 * ActionClickListener with a calendar view intent.
 */
package com.welrovan.sidebar.view;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.ActionClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The side bar's calendar card: today's events (READ_CALENDAR) as schedule rows. A tap asks for the
 * permission or opens the calendar (ActionClickListener kind 1).
 */
public class OSCalendarView extends LinearLayout {
    public final List<ScheduleItem> scheduleItems = new ArrayList<>();
    public int itemHeight;
    public Typeface typeface = Typeface.DEFAULT;
    public final RecyclerView list;
    public final SidebarCardAdapter adapter;

    public OSCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SidebarCardAdapter(this, 0);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The time in the intent is fixed when the card is built, so the calendar opens at that
        // moment rather than at the tap.
        Intent calendar = new Intent(Intent.ACTION_VIEW, CalendarContract.CONTENT_URI.buildUpon()
                .appendPath("time").appendPath(String.valueOf(System.currentTimeMillis())).build());
        setOnClickListener(new ActionClickListener(1, this, calendar));
        loadSchedule();
    }

    /** Reads today's events, when the permission is granted. */
    public void loadSchedule() {
        // The list is cleared before the permission check, so without READ_CALENDAR it shows no
        // rows.
        scheduleItems.clear();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long start = day.getTimeInMillis();
            Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(uri, start);
            // The range starts at local midnight. The end is 86,399,999 ms after the start, one
            // millisecond before the next midnight in a 24-hour day.
            ContentUris.appendId(uri, start + 24L * 60 * 60 * 1000 - 1);
            // Rows come sorted by begin time. The column indexes read below follow this
            // projection's order: title, begin, end, colour.
            try (Cursor c = getContext().getContentResolver().query(uri.build(), new String[]{
                    CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
                    CalendarContract.Instances.END, CalendarContract.Instances.DISPLAY_COLOR},
                    null, null, CalendarContract.Instances.BEGIN)) {
                while (c != null && c.moveToNext()) {
                    ScheduleItem item = new ScheduleItem();
                    item.title = c.getString(0);
                    // Begin and end are formatted on a 24-hour clock, e.g. "09:00 - 10:30".
                    item.duration = DateFormat.format("HH:mm", c.getLong(1)) + " - " + DateFormat.format("HH:mm", c.getLong(2));
                    item.color = c.getInt(3);
                    scheduleItems.add(item);
                }
            } catch (Exception e) {
                // A failing query is logged and keeps whatever rows were already read.
                e.printStackTrace();
            }
        }
        // Notified on every path, including the denied one, so the list matches scheduleItems.
        adapter.notifyDataSetChanged();
    }
}
