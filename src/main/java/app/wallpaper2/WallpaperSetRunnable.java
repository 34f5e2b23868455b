/*
 * Sets up and starts one of three live wallpaper services for an item according to mode, each
 * gated on a file check. Mode 0 checks backgroundPath with FileUtils.exists, stores the item's
 * name in preferences and starts BezierWallpaperService. Mode 1 looks for backgroundPath under
 * KKStoreTabHostActivity.baseDir and starts XperiaZ01WallpaperServices. Any other mode checks
 * zipPath, then configures the space wallpaper from folderPath before starting
 * SpaceWallpaperServices. When the check fails, run returns without changes.
 */
package app.wallpaper2;

import android.content.Context;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;

import java.io.File;

import ma.FileUtils;

import app.theme.paths.WallpaperUtils;

public final class WallpaperSetRunnable implements Runnable {
    public final LiveWallpaperAdapter headerAdapter;
    /**
     * 0, 1 or any other value, which selects a branch of run.
     */
    public final int mode;
    public final WallpaperItem2 themeItem;

    public WallpaperSetRunnable(LiveWallpaperAdapter liveWallpaperAdapter, WallpaperItem2 wallpaperItem2, int mode) {
        this.mode = mode;
        this.headerAdapter = liveWallpaperAdapter;
        this.themeItem = wallpaperItem2;
    }


    @Override
    public void run() {
        switch (mode) {
            case 0:
                WallpaperItem2 item = this.themeItem;
                String sourcePath = item.backgroundPath;
                // backgroundPath is checked as stored here, not joined to baseDir.
                boolean exists = FileUtils.exists(sourcePath);
                if (exists) {
                    String themeName = item.name;
                    Context applicationContext = headerAdapter.context.getApplicationContext();
                    // This is the same preference file that WallpaperApplyRunnable writes, under a
                    // different key. commit finishes before the wallpaper is configured.
                    applicationContext.getSharedPreferences("live_wallpaper_shared_preferences", 4).edit()
                            .putString("bezier_clock_live_wallpaper_name", themeName)
                            .commit();
                    WallpaperUtils.setBezierClockWallpaper(headerAdapter.context, sourcePath);
                    WallpaperUtils.startWallpaperService(headerAdapter.context, BezierWallpaperService.class);
                }
                return;
            case 1:
                String backgroundDirName = this.themeItem.backgroundPath;
                // The File is only used for the check; setXperiaZ01Wallpaper receives the relative
                // name.
                File backgroundFile = new File(KKStoreTabHostActivity.baseDir + File.separator + backgroundDirName);
                boolean exists2 = backgroundFile.exists();
                if (exists2) {
                    WallpaperUtils.setXperiaZ01Wallpaper(headerAdapter.context, backgroundDirName);
                    WallpaperUtils.startWallpaperService(headerAdapter.context, XperiaZ01WallpaperServices.class);
                }
                return;
            default:
                WallpaperItem2 ResourceWallpaperItem = this.themeItem;
                String zip = ResourceWallpaperItem.zipPath;
                // The existence check is on zipPath, while folderPath is what gets passed on. The
                // zip must therefore be present for the folder to be used.
                boolean exists3 = FileUtils.exists(zip);
                if (exists3) {
                    String dirName = ResourceWallpaperItem.folderPath;
                    WallpaperUtils.setSpaceWallpaper(headerAdapter.context, dirName);
                    WallpaperUtils.startWallpaperService(headerAdapter.context, SpaceWallpaperServices.class);
                }
        }
    }
}
