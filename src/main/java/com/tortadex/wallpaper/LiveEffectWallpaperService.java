package com.tortadex.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.tortadex.gif.GifItem;
import com.tortadex.photo.PhotoItem;

import java.io.File;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/**
 * The applied live-effect (parallax) wallpaper: the folder "pref_current_path" with the effect
 * config "pref_current_config". Its GL renderer is not part of this build: like the store's live
 * wallpapers, its engine draws one plain frame, here the config's photo and gif layers (a gif's first
 * frame) in order.
 */
public class LiveEffectWallpaperService extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return Color.BLACK;
    }

    @Override
    public Engine onCreateEngine() {
        return new FrameEngine() {
            @Override
            public void draw(Canvas canvas) {
                SharedPreferences prefs = BackgroundTaskRunner.getPrefs(LiveEffectWallpaperService.this);
                String path = prefs.getString("pref_current_path", "");
                canvas.drawColor(frameColor());
                for (Object effect : LiveEffectUtils.loadEffectsFromConfig(LiveEffectWallpaperService.this, prefs.getString("pref_current_config", ""), path)) {
                    Bitmap bitmap = effect instanceof PhotoItem ? BitmapFactory.decodeFile(new File(path, ((PhotoItem) effect).filePath).getPath())
                            : effect instanceof GifItem ? BitmapFactory.decodeFile(((GifItem) effect).uri.getPath()) : null;
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    }
                }
            }
        };
    }
}
