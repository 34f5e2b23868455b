/*
 * Robolectric tests that open the wallpaper preview screen and check two things. The first is
 * whether a prime wallpaper sends the user to the billing screen. The second is how the
 * sensitivity seek bar stores its value and announces it. Both tests share one helper that builds
 * the launching intent, so each test only changes the prime flag.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.p.launcher.setting.LauncherPrefs;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewLifecycleObserverTest {
    /**
     * Builds a wallpaper item whose config holds one effect and launches the preview with it.
     * setup() runs create, start and resume, so any activity the screen starts on opening is
     * already recorded by the shadow when this returns.
     */
    private PreviewActivity open(boolean prime) {
        Context context = RuntimeEnvironment.getApplication();
        WallpaperItem item = new WallpaperItem("sea");
        item.isPrime = prime;
        item.config = "[{\"name\":\"snow\"}]";
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("extra_wallpaper_item", item);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aPrimeWallpaperOpensThePrimeScreenUnlessTheUserIsPrime() {
        PreviewActivity free = open(false);
        // The one-entry config built in open gives exactly one effect item, and a free wallpaper
        // starts nothing.
        assertEquals(1, free.effectItems.size());
        assertNull(shadowOf(free).getNextStartedActivity());

        PreviewActivity prime = open(true);
        // The billing screen is started by an action string rather than a component, so the action
        // is what gets compared.
        assertEquals("com.x.live.billing.PrimeActivity", shadowOf(prime).getNextStartedActivity().getAction());

        // Stores the purchase flag in the launcher preferences. The next open reads it, so the
        // same prime wallpaper no longer redirects.
        LauncherPrefs.putBoolean(prime, "is_purchased", true);
        assertNull(shadowOf(open(true)).getNextStartedActivity());
    }

    @Test
    public void theSensitivityBarSavesWhenReleasedAndTellsTheWallpaper() {
        PreviewActivity activity = open(false);
        SeekBar bar = activity.findViewById(R.id.sensitivity_seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag starts before the progress changes, so the progress change happens mid-drag.
        // Progress 30 shows up as sensitivity 0.3, which is progress divided by 100.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(30);
        assertEquals(0.3f, activity.sensitivity, 0.001f);
        // Nothing is saved while the drag is still in progress, so the stored value is still the 0
        // default.
        assertEquals(0f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("parallax_wallpaper_sensitivity_x", 0f), 0f);

        listener.onStopTrackingTouch(bar);
        // Releasing the bar saves the same 0.3 under the parallax sensitivity key and then sends a
        // broadcast.
        assertEquals(0.3f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("parallax_wallpaper_sensitivity_x", 0f), 0.001f);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked, because setup may have sent others before it.
        Intent change = sent.get(sent.size() - 1);
        assertEquals("action_parallax_sensitivity_change", change.getAction());
        // The broadcast is addressed to the app's own package.
        assertEquals(activity.getPackageName(), change.getPackage());
    }
}
