package app.rewind;

import android.os.ParcelFileDescriptor;

/**
 * Holds the file descriptor that a kind 2 WallpaperBridge rewinds to its start.
 */
public final class DescriptorHolder {
    public final ParcelFileDescriptor descriptor;

    public DescriptorHolder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
