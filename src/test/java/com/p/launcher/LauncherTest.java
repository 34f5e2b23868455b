/*
 * Checks the launcher's entry list. It verifies the labels, and that the second entry opens the
 * help screen on page 202. It also checks that every entry's intent resolves to an activity that
 * can be created, started and shown without being destroyed. A recording shadow stands in for the
 * wallpaper manager in both tests.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import com.p.launcher.setting.HelpActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class LauncherTest {
    @Test
    public void listsItsEntriesAndStartsTheClickedOne() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView list = launcher.findViewById(R.id.entries);
        assertEquals("Help", list.getAdapter().getItem(0));
        assertEquals("Terms of service", list.getAdapter().getItem(3));

        // Position 1 is the second entry. Page 202 is the one HelpActivityTest shows loading
        // about.html.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(202, started.getIntExtra("switch_webview_select", 0));
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; // the editor's libGDX host: no natives here
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView list = launcher.findViewById(R.id.entries);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
            Intent started = shadowOf(launcher).getNextStartedActivity();
            // An intent may name an activity alias. For an alias, resolveActivity reports the
            // targetActivity, and the component is rewritten to that real class so Class.forName
            // below loads an Activity subclass.
            ResolveInfo info = launcher.getPackageManager().resolveActivity(started, 0);
            String target = info.activityInfo.targetActivity;
            started.setClassName(launcher, target != null ? target : info.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            // Each screen is built with the intent the launcher started, so the entry's extras
            // reach it.
            Activity screen = Robolectric.buildActivity(type, started).setup().visible().get();
            ShadowLooper.idleMainLooper();
            // isDestroyed being false after the looper idles means the screen survived its posted
            // start-up work.
            assertEquals(false, screen.isDestroyed());
        }
    }
}
