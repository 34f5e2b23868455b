package com.welrovan.auto.wallpaper.quicksettings;

import android.service.quicksettings.TileService;

/** Quick-settings tile of the auto wallpaper (next artwork). */
public class NextArtworkTileService extends TileService {
}
