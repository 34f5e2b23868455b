package app.media;

import android.media.MediaMetadataRetriever;

/**
 * Points a MediaMetadataRetriever at a source object before frames are read from it.
 */
public interface RetrieverInitializer {
    void setDataSource(MediaMetadataRetriever retriever, Object source);
}
