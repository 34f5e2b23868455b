package pager;

import android.app.Activity;

/** Holds the activity that hosts the store pager. */
public final class PagerHost {
    public final Activity activity;

    public PagerHost(Activity activity) {
        this.activity = activity;
    }
}
