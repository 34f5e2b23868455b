package com.tortadex.gif;

import android.net.Uri;

import com.tortadex.BaseConfigItem;

/** A GIF layer; a picked GIF keeps its own frame times (lockedFrames). */
public class GifItem extends BaseConfigItem {
    public boolean lockedFrames;
    public Uri uri;
    // Play on a click of the layer instead of looping
    public boolean playWhenClick;
    // Frames played per run, the delay before a run and between runs, in ms
    public int frameTimes;
    public int beginTime;
    public int interval;
}
