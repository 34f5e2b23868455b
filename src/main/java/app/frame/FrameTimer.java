package app.frame;

/**
 * The timer of one frame-timing sample (WallpaperBridge kind 11); the GL player makes one before
 * its renderer.
 */
public final class FrameTimer {
}
