package com.ironsource;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.ChangeIconSelectActivity;

import java.util.ArrayList;

/**
 * The app's own UI step of the icon chooser (shrunk name, parked in the ad SDK's package): hands the
 * built rows to the screen and redraws its list.
 */
public final class dz implements Runnable {
    private final ChangeIconSelectActivity activity;
    private final ArrayList rows;
    private final boolean loaded;

    public dz(ChangeIconSelectActivity activity, ArrayList rows, boolean loaded) {
        this.activity = activity;
        this.rows = rows;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        activity.rows = rows;
        activity.loaded = loaded;
        RecyclerView list = activity.recyclerView;
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
