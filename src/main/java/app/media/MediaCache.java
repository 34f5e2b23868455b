package app.media;

/**
 * A sized cache that can be cleared and reset.
 */
public interface MediaCache {
    long getSize();

    void setSize(long size);

    void clear();

    void reset();
}
