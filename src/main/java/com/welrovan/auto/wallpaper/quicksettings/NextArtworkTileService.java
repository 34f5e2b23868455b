package com.welrovan.auto.wallpaper.quicksettings;

import android.annotation.TargetApi;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import app.iconpack.ActionRunnable;

/**
 * The quick-settings tile of the auto wallpaper; a click asks to set it as the live wallpaper
 * (app.iconpack.ActionRunnable kind 27).
 */
@TargetApi(24)
public class NextArtworkTileService extends TileService {
    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        if (tile != null) {
            tile.setState(Tile.STATE_ACTIVE);
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        unlockAndRun(new ActionRunnable(this, 27));
    }
}
