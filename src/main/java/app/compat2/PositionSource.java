package app.compat2;

/**
 * A playback position in milliseconds that can be read, moved and cleared.
 */
public interface PositionSource {
    long currentPosition();

    void seek(long position);

    void clear();
}
