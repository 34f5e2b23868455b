package com.tortadex.video;

import com.tortadex.LiveEffectItem;

/** A video layer: a bundled (preset) or local video file. */
public class VideoFragmentItem extends LiveEffectItem {
    public String videoPath;
    public boolean isPreset;
    public boolean isLocalVideo;
}
