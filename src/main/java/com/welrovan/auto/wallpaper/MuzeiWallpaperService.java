/*
 * Runs the auto wallpaper as a live wallpaper. The service ties a LockscreenUpdater to its own
 * lifetime, registering it on create and unregistering it on destroy. Each engine owns a
 * MuzeiBlurRenderer and draws it when the surface is created, each time the wallpaper becomes
 * visible, and whenever the renderer calls onRefresh.
 */
package com.welrovan.auto.wallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.auto.wallpaper.lockscreen.LockscreenUpdater;
import com.welrovan.auto.wallpaper.render.MuzeiBlurRenderer;

/**
 * The auto wallpaper as a live wallpaper: its renderer draws on the wallpaper's surface, and while
 * it runs the current artwork also goes to the lock screen.
 */
public class MuzeiWallpaperService extends WallpaperService {
    private final LockscreenUpdater lockscreenUpdater = new LockscreenUpdater(this);

    @Override
    public void onCreate() {
        super.onCreate();
        lockscreenUpdater.register();
    }

    @Override
    public void onDestroy() {
        lockscreenUpdater.unregister();
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            final MuzeiBlurRenderer renderer = new MuzeiBlurRenderer();

            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                super.onSurfaceCreated(holder);
                // The hook always redraws on the engine's current holder, and is set only once a
                // surface exists to draw on.
                renderer.onRefresh = () -> draw(getSurfaceHolder());
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }

            void draw(SurfaceHolder holder) {
                // lockCanvas gives null when the surface can't be drawn on, and that frame is then
                // skipped; a locked canvas must be posted back with unlockCanvasAndPost.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    renderer.draw(canvas);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }
}
