/*
 * Sets the image file at path as the device wallpaper. run decodes the file, scales it to the
 * display size from WallpaperUtils, and applies it. On Android 7.0 and later, it applies it a
 * second time with target 2. It then sends the save broadcast and posts a ThemeDownloadRunnable
 * back onto the view.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import app.widget.pager.ThemeDownloadRunnable;

import app.theme.paths.WallpaperUtils;

public final class WallpaperApplier implements Runnable {
    public final MineThemeView themeView;
    public final String path;

    public WallpaperApplier(MineThemeView themeView, String path) {
        this.themeView = themeView;
        this.path = path;
    }

    @Override
    public final void run() {
        MineThemeView themeView = this.themeView;
        String path = this.path;
        Bitmap bitmap = null;
        // Decode failures, including OutOfMemoryError, leave bitmap null, so a missing or
        // oversized file skips every step below.
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError | Exception ignored) {
        }
        if (bitmap != null) {
            Context context = themeView.mContext;
            context.getResources();
            PointF displaySize = WallpaperUtils.getDisplaySizeForWallpaper((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            // The same scaled bitmap and display size are used for both wallpaper calls.
            Bitmap scaledOriginal = WallpaperUtils.scaleBitmapToFit(bitmap, displaySize);
            WallpaperUtils.setWallpaperBitmap(context, scaledOriginal, displaySize);
            // The per-target call runs only on API 24 (N) and above, so older devices get just the
            // first call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WallpaperUtils.setWallpaperBitmapForTarget(context, scaledOriginal,
                        displaySize, 2);
            }
            WallpaperUtils.sendWallpaperSaveBroadcast(context);
            // View.post queues the runnable on the view's UI thread.
            themeView.post(new ThemeDownloadRunnable(themeView, 0));
        }
    }
}
