package app.buffer;

/**
 * An object handed out by the kind 8 WallpaperBridge pool and given back after use.
 */
public final class ReusableBuffer {
}
