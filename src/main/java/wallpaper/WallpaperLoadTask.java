/*
 * Decodes an image file and sets it as the system wallpaper on a background thread, then on the
 * main thread reports failure with a toast and calls onApplyFinished. activityRef must be set
 * before execute; the weak reference lets the screen be collected while the work runs.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welrovan.theme.store.ThemeDownloadActivity;

import java.lang.ref.WeakReference;

/** Sets the image at the given path as wallpaper, then tells the theme detail screen the apply is done. */
public class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    public final int mode;
    /**
     * Read by both steps; left unset it makes doInBackground throw.
     */
    public WeakReference<ThemeDownloadActivity> activityRef;

    public WallpaperLoadTask(int mode) {
        this.mode = mode;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        ThemeDownloadActivity activity = activityRef.get();
        // decodeFile gives null for a missing or undecodable file.
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (activity == null || bitmap == null) {
            // Either a gone screen or an unreadable file ends as failure without touching the
            // wallpaper.
            return false;
        }
        try {
            // The application context keeps the manager from holding the activity.
            WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(bitmap);
            return true;
        } catch (Exception e) {
            Log.e("WallpaperLoadTask", "Could not set wallpaper", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Read again because the screen may have been destroyed during the background work.
        ThemeDownloadActivity activity = activityRef.get();
        if (activity != null) {
            // Boolean.TRUE.equals counts a null result as failure.
            if (!Boolean.TRUE.equals(ok)) {
                Toast.makeText(activity, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
            }
            // Called after success and failure alike, so the screen always learns the apply has
            // ended.
            activity.onApplyFinished();
        }
    }
}
