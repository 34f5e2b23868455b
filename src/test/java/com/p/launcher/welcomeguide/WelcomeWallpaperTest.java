/*
 * Checks the welcome guide's wallpaper step. Opening the guide copies the bundled Dream bubble
 * wallpaper while the test thread sleeps, selects it in the default prefs as type 0 and keeps only
 * its entry in the wallpaper map. It also unpacks wallpaper.png and writes a preview, which the
 * live-wallpapers grid then shows in its first cell. Both tests reset the shared copy flag to
 * false first and then wait for it to turn true.
 */
package com.p.launcher.welcomeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.Launcher;
import com.tortadex.wallpaper.WallpaperListActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import testing.EffectScreens;
import toplike.TopLikeViewHolder;

/** Opening the welcome guide selects the bundled "Dream bubble" wallpaper (app.iconpack.TaskRunnable kind 9). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeWallpaperTest {
    @Test
    public void theGuideSelectsDreamBubbleAndKeepsOnlyItsSavedEntry() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        // The saved data lists a sea entry and an installed Dream bubble entry. After the guide
        // runs, only Dream bubble remains in wallpaperInfos.
        prefs.edit().putString("pref_mine_wallpaper_data",
                "[{\"name\":\"sea\",\"type\":1},{\"name\":\"Dream bubble\",\"installed\":true}]").commit();
        // The static flag is reset so the wait below sees this run's copy finish rather than an
        // earlier test's.
        WallpaperSelectFragment.wallpaperCopyState[0] = Boolean.FALSE;
        ListView entries = launcher.findViewById(R.id.entries);
        Intent intent = null;
        for (int i = 0; intent == null || !QuickSettingActivity.class.getName().equals(intent.getComponent().getClassName()); i++) {
            entries.performItemClick(null, i, i);
            intent = shadowOf(launcher).getNextStartedActivity();
        }
        Robolectric.buildActivity(QuickSettingActivity.class, intent).setup();

        // Polls every 5 ms for up to 20 s of wall time. On timeout, the assert below fails instead
        // of the test hanging.
        long deadline = System.currentTimeMillis() + 20000;
        while (!WallpaperSelectFragment.wallpaperCopyState[0] && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertEquals(Boolean.TRUE, WallpaperSelectFragment.wallpaperCopyState[0]);
        assertEquals(Collections.singleton("Dream bubble"), WallpaperSelectFragment.wallpaperInfos.keySet());
        assertEquals("Dream bubble", prefs.getString("pref_wallpaper_name", ""));
        assertEquals(0, prefs.getInt("pref_wallpaper_type", -1));
        // the bundled zip was found and unpacked
        assertTrue(new java.io.File(app.liveeffect.util.LiveEffectUtils.getWallpaperDir(launcher, "Dream bubble"), "wallpaper.png").isFile());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as the device does: an XML shape gives no bitmap
    public void theGuideSavesDreamBubblesPreviewWhichItsLiveWallpapersCellShows() {
        WallpaperSelectFragment.wallpaperCopyState[0] = Boolean.FALSE;
        QuickSettingActivity guide = EffectScreens.open("Welcome guide", QuickSettingActivity.class);
        // The preview file's length is read only after the copy flag has turned true.
        testing.WaitsKt.waitFor(() -> WallpaperSelectFragment.wallpaperCopyState[0]);
        assertTrue(new java.io.File(app.liveeffect.util.LiveEffectUtils.getPreviewPath(guide, "Dream bubble")).length() > 0);

        RecyclerView grid = EffectScreens.open("Live wallpapers", WallpaperListActivity.class).findViewById(R.id.wallpaper_list);
        // The first cell's holder exposes its preview image. Its drawable arrives later, hence the
        // second wait.
        ImageView cell = ((TopLikeViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).previewImage;
        testing.WaitsKt.waitFor(() -> cell.getDrawable() != null);
        assertTrue(cell.getDrawable() != null);
    }
}
