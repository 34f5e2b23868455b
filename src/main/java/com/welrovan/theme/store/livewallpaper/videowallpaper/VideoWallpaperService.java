package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/**
 * Video live wallpaper (its video renderer is not part of this build: it draws a plain frame).
 * isRunning is true while one of its engines exists.
 */
public class VideoWallpaperService extends FrameWallpaperService {
    public static boolean isRunning;
    private static int engineCount;

    @Override
    protected int frameColor() {
        return 0xFF212121;
    }

    @Override
    public Engine onCreateEngine() {
        engineCount++;
        isRunning = true;
        return new FrameEngine() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                engineCount--;
                isRunning = engineCount > 0;
            }
        };
    }

    /** Opens the system's live-wallpaper preview for this service. */
    public void setWallpaper(Context context) {
        setToWallpaper(context);
    }

    public static void setToWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
