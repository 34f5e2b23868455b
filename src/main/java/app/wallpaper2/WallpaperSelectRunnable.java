/*
 * Sets up and starts one of two live wallpaper services for an item, chosen by mode, once its
 * background is found. Mode 0 checks backgroundPath as stored with FileUtils.exists, then calls
 * setClock2Wallpaper and starts Clock2WallpaperService. Any other mode resolves backgroundPath
 * under KKStoreTabHostActivity.baseDir, then calls setXperiaZ02Wallpaper and starts
 * XperiaZ02WallpaperServices. A missing file makes run do nothing.
 */
package app.wallpaper2;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;

import java.io.File;

import ma.FileUtils;

import app.theme.paths.WallpaperUtils;

public final class WallpaperSelectRunnable implements Runnable {
    public final LiveWallpaperAdapter wallpaperHost;
    public final WallpaperItem2 wallPaperItem;
    public final int mode;

    public WallpaperSelectRunnable(LiveWallpaperAdapter wallpaperAdapter, WallpaperItem2 wallpaperItem, int mode) {
        this.mode = mode;
        this.wallpaperHost = wallpaperAdapter;
        this.wallPaperItem = wallpaperItem;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                String str = wallPaperItem.backgroundPath;
                // The path is checked as stored, not joined to baseDir as in the other branch.
                if (FileUtils.exists(str)) {
                    WallpaperUtils.setClock2Wallpaper(wallpaperHost.context, str);
                    WallpaperUtils.startWallpaperService(wallpaperHost.context, Clock2WallpaperService.class);
                    return;
                }
                return;
            default:
                String backDirName = this.wallPaperItem.backgroundPath;
                // The File is only used for the check; setXperiaZ02Wallpaper receives the relative
                // name.
                File backgroundPath = new File(KKStoreTabHostActivity.baseDir + File.separator + backDirName);
                if (backgroundPath.exists()) {
                    WallpaperUtils.setXperiaZ02Wallpaper(wallpaperHost.context, backDirName);
                    WallpaperUtils.startWallpaperService(wallpaperHost.context, XperiaZ02WallpaperServices.class);
                }
                return;
        }
    }
}
