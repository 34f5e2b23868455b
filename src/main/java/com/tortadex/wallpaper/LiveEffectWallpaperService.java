package com.tortadex.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.tortadex.photo.PhotoItem;

import java.io.File;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;

/**
 * The applied live-effect (parallax) wallpaper: the folder "pref_current_path" with the effect
 * config "pref_current_config". Its GL renderer is not part of this build: the engine draws one
 * plain frame of the config's photo layers, in order, whenever its surface changes or shows.
 */
public class LiveEffectWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new FrameEngine();
    }

    class FrameEngine extends Engine {
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                drawFrame();
            }
        }

        void drawFrame() {
            SharedPreferences prefs = BackgroundTaskRunner.getPrefs(LiveEffectWallpaperService.this);
            String path = prefs.getString("pref_current_path", "");
            Canvas canvas = getSurfaceHolder().lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.BLACK);
            for (Object effect : LiveEffectUtils.loadEffectsFromConfig(LiveEffectWallpaperService.this, prefs.getString("pref_current_config", ""), path)) {
                Bitmap bitmap = effect instanceof PhotoItem ? BitmapFactory.decodeFile(new File(path, ((PhotoItem) effect).filePath).getPath()) : null;
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
            }
            getSurfaceHolder().unlockCanvasAndPost(canvas);
        }
    }
}
