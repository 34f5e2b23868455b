/*
 * Checks that tapping the next-artwork quick-settings tile starts the system change-live-wallpaper
 * screen with MuzeiWallpaperService as the proposed component. The tile is created as a service
 * through Robolectric, so the started intent is read from the application's shadow rather than
 * from an activity's.
 */
package com.welrovan.auto.wallpaper.quicksettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.welrovan.auto.wallpaper.MuzeiWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NextArtworkTileServiceTest {
    @Test
    public void aTapOnTheTileAsksToSetTheAutoWallpaper() {
        NextArtworkTileService tile = Robolectric.buildService(NextArtworkTileService.class).create().get();
        tile.onClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
        // The component is built from the tile's own context, so it names MuzeiWallpaperService in
        // this package.
        assertEquals(new ComponentName(tile, MuzeiWallpaperService.class),
                started.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }
}
