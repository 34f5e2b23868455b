package app.timer;

import app.render.config.WallpaperBridge;

/**
 * A playback position in milliseconds (-1 when cleared), held for its owner bridge (kind 13).
 */
public final class TimedValue {
    private long value;
    public final WallpaperBridge owner;

    public TimedValue(long value, WallpaperBridge owner) {
        this.value = value;
        this.owner = owner;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
