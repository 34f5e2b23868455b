/*
 * Holds the title, duration and color views for one schedule row; SidebarCardAdapter assigns these
 * fields right after inflating the row.
 */
package com.welrovan.sidebar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CalendarItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView durationView;
    public ImageView colorView;

    public CalendarItemViewHolder(View view) {
        super(view);
    }
}
