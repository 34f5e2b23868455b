package com.tortadex.gif;

import android.net.Uri;

import com.tortadex.BaseConfigItem;

/** A GIF layer; a picked GIF keeps its own frame times (lockedFrames). */
public class GifItem extends BaseConfigItem {
    public boolean lockedFrames;
    public Uri uri;
}
