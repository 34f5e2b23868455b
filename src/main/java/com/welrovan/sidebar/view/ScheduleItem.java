package com.welrovan.sidebar.view;

/**
 * One row of the calendar card: an event's title, its time span as text, and its calendar colour.
 */
public final class ScheduleItem {
    public String title;
    public String duration;
    public int color;
}
