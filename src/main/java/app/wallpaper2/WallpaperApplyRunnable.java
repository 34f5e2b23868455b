/*
 * Applies one downloaded wallpaper item in one of three ways chosen by mode, each only after
 * checking that its files exist under KKStoreTabHostActivity.baseDir. Mode 0 passes the background
 * and mask paths to WallpaperUtils.applyWallpaperFiles. Mode 1 stores the item's name in
 * preferences, then calls setParticleWallpaper and starts ParticleWallpaperServices. Any other
 * mode calls setXperiaZ03Wallpaper and starts XperiaZ03WallpaperServices. When a needed file is
 * missing, run does nothing.
 */
package app.wallpaper2;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import java.io.File;

import app.theme.paths.WallpaperUtils;

public final class WallpaperApplyRunnable implements Runnable {
    public final LiveWallpaperAdapter wallpaperHost;
    public final WallpaperItem2 themeItem;
    /**
     * 0, 1 or any other value, which selects a branch of run.
     */
    public final int mode;

    public WallpaperApplyRunnable(LiveWallpaperAdapter wallpaperAdapter, WallpaperItem2 wallpaperItem, int mode) {
        this.mode = mode;
        this.wallpaperHost = wallpaperAdapter;
        this.themeItem = wallpaperItem;

    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                WallpaperItem2 item = themeItem;
                String backgroundPath = item.backgroundPath;
                String maskPath = item.maskPath;
                // Item paths are relative to baseDir; the WallpaperUtils calls below get the
                // relative strings, not these File objects.
                File file = new File(KKStoreTabHostActivity.baseDir + File.separator + backgroundPath);
                File file2 = new File(KKStoreTabHostActivity.baseDir + File.separator + maskPath);
                // Both files must exist; if either is missing, nothing is applied.
                if (file.exists() && file2.exists()) {
                    WallpaperUtils.applyWallpaperFiles(wallpaperHost.context, backgroundPath, maskPath);
                    return;
                }
                return;
            case 1:
                WallpaperItem2 wallpaperItem22 = this.themeItem;
                String dir = wallpaperItem22.backgroundPath;
                File file1 = new File(KKStoreTabHostActivity.baseDir + File.separator + dir);
                if (file1.exists()) {
                    // Mode 4 is Context.MODE_MULTI_PROCESS. commit writes synchronously, so the
                    // name is stored before the wallpaper is configured and its service started.
                    wallpaperHost.context.getApplicationContext()
                            .getSharedPreferences("live_wallpaper_shared_preferences", 4).edit()
                            .putString("particle_wallpaper_name", wallpaperItem22.name)
                            .commit();
                    WallpaperUtils.setParticleWallpaper(wallpaperHost.context, dir);
                    WallpaperUtils.startWallpaperService(wallpaperHost.context, ParticleWallpaperServices.class);
                    return;
                }
                return;
            default:
                // Every mode other than 0 and 1 reaches this branch, negative values included.
                String dirName1 = themeItem.backgroundPath;
                File backgroundFile = new File(KKStoreTabHostActivity.baseDir + File.separator + dirName1);
                if (backgroundFile.exists()) {
                    WallpaperUtils.setXperiaZ03Wallpaper(wallpaperHost.context, dirName1);
                    WallpaperUtils.startWallpaperService(wallpaperHost.context, XperiaZ03WallpaperServices.class);
                    return;
                }
        }
    }
}
