/*
 * Checks that the wallpaper set screen applies the top system-window inset to its toolbar. The
 * test starts WallpaperSetActivity with a WallpaperData extra and dispatches a 48-pixel top inset
 * to the decor view. It then expects the action_bar view's top margin to equal that inset.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The set screen moves its toolbar below the status bar (ListenerAdapter kind 1). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class SetScreenInsetsTest {
    @Test
    public void toolbarTopMarginFollowsTheStatusBarInset() {
        model.WallpaperData data = new model.WallpaperData();
        data.id = "7";
        WallpaperSetActivity screen = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().putExtra("wallpaper_data", data)).setup().get();
        // Left, right and bottom stay 0, so the margin of 48 checked below can only reflect the
        // top value.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, 48, 0, 0)).build();
        ViewCompat.dispatchApplyWindowInsets(screen.getWindow().getDecorView(), insets);
        assertEquals(48, ((ViewGroup.MarginLayoutParams) screen.findViewById(R.id.action_bar).getLayoutParams()).topMargin);
    }
}
