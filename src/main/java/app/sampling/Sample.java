package app.sampling;

import app.frame.FrameTimer;

/**
 * One frame-timing sample: how long it covers and its timer.
 */
public final class Sample {
    public long durationMs;
    public FrameTimer timer;
}
