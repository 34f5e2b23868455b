package com.tortadex.gif;

import android.net.Uri;

import com.tortadex.BaseConfigItem;

import org.json.JSONException;
import org.json.JSONObject;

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

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("uri", uri).put("locked_frames", lockedFrames).put("play_when_click", playWhenClick)
                    .put("frame_times", frameTimes).put("begin_time", beginTime).put("interval", interval);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void readConfig(JSONObject json) {
        super.readConfig(json);
        uri = json.has("uri") ? Uri.parse(json.optString("uri")) : null;
        lockedFrames = json.optBoolean("locked_frames");
        playWhenClick = json.optBoolean("play_when_click");
        frameTimes = json.optInt("frame_times");
        beginTime = json.optInt("begin_time");
        interval = json.optInt("interval");
    }
}
