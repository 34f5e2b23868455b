package descriptor;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.ParcelFileDescriptor;

/** Opens the current static wallpaper file of a screen (WallpaperManager FLAG_SYSTEM or FLAG_LOCK). */
public final class WallpaperDescriptorProvider {
    public final Context context;

    public WallpaperDescriptorProvider(Context context) {
        this.context = context;
    }

    /** The wallpaper file of which, or null when none is set or it can't be read. */
    public ParcelFileDescriptor getDescriptor(int which) {
        try {
            return WallpaperManager.getInstance(context).getWallpaperFile(which);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
