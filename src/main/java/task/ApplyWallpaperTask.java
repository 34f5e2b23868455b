package task;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.IOException;

/**
 * Sets the image the set-wallpaper screen shows as the wallpaper of the screens in which
 * (WallpaperManager.FLAG_SYSTEM 1, FLAG_LOCK 2, or both), then closes the screen with RESULT_OK.
 * A picked image (the screen's imageUri) is then kept among the local wallpapers, whose page
 * reloads on "action_theme_install_update".
 */
public final class ApplyWallpaperTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final WallpaperSetActivity activity;
    public final int which;
    private final Bitmap bitmap;

    public ApplyWallpaperTask(Context context, WallpaperSetActivity activity, int which) {
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.which = which;
        Drawable drawable = activity.imageView.getDrawable();
        this.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (bitmap == null) {
            return false;
        }
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            WallpaperSetActivity.saveWallpaperFromUri(context, activity.imageUri);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            context.sendBroadcast(new Intent("action_theme_install_update").setPackage(context.getPackageName()));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
