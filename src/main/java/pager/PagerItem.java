package pager;

import android.content.Context;

/** A wallpaper page item: the screen (an Activity) that hosts it and starts the set or crop screen for it. */
public class PagerItem {
    public final Context host;

    public PagerItem(Context host) {
        this.host = host;
    }
}
