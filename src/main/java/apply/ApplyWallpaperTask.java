/*
 * An AsyncTask that passes bitmap and which to WallpaperSetter.setBitmap on a background thread,
 * then stores the result in applied on the main thread.
 */
package apply;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.f1_2;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import setter.WallpaperSetter;

/** Sets a downloaded network wallpaper's bitmap off the main thread; applied tells whether it took. */
public class ApplyWallpaperTask extends AsyncTask<Void, Void, Boolean> {
    public final WallpaperSetter setter;
    public final NetworkWallpaperInfo info;
    public final Bitmap bitmap;
    public final int which;
    public final f1_2 host;
    /**
     * Stays false until onPostExecute runs, so it reads as not applied while the task is still
     * going.
     */
    public boolean applied;

    public ApplyWallpaperTask(WallpaperSetter setter, NetworkWallpaperInfo info, Bitmap bitmap, int which, f1_2 host) {
        this.setter = setter;
        this.info = info;
        this.bitmap = bitmap;
        this.which = which;
        this.host = host;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return setter.setBitmap(bitmap, which);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        applied = result;
    }
}
