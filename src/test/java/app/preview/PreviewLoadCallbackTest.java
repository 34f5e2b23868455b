/*
 * Robolectric tests for the callback that the preview screen gets while a wallpaper's resources
 * download. They check what the callback does when progress is reported, when files are ready and
 * when the download fails. When files arrive it updates preferences, the saved-wallpaper list, the
 * screen's views and the effect renderer. It also applies the wallpaper on the main looper after a
 * delay. Each test opens the preview with its own layer config and then calls the callback
 * directly, without a real download.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.tortadex.photo.PhotoItem;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreviewLoadCallbackTest {
    /**
     * Launches the preview with a wallpaper whose resource URL and config come from the caller.
     * setup() finishes the activity lifecycle before the callback is used.
     */
    private PreviewActivity open(String config) {
        Context context = RuntimeEnvironment.getApplication();
        WallpaperItem item = new WallpaperItem("sea");
        item.resourceUrl = "http://localhost/res/sea.zip";
        item.config = config;
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("extra_wallpaper_item", item);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void finishedDownloadSavesToMineAndAppliesHalfASecondLater() throws Exception {
        PreviewActivity activity = open("[{\"type\":\"photo\",\"file_path\":\"a.png\",\"x\":0,\"y\":0,\"z\":1,\"scale\":1,"
                + "\"angle\":0,\"alpha\":1,\"parallax_offset_x\":0.3,\"parallax_offset_y\":0.4,\"parallax_offset_z\":0}]");
        PreviewLoadCallback callback = new PreviewLoadCallback(activity, "/data/sea", true);
        callback.onProgress(40);
        // Progress 40 is shown on the button as "Loading Preview 40%".
        assertEquals("Loading Preview 40%", activity.progressButton.getText().toString());
        // Marks an apply as already under way, so the test can see the delayed apply clear the
        // flag.
        activity.isApplying = true;
        callback.onFilesReady(new ArrayList<>(Arrays.asList("a.png", "config.json")));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The file names are joined with a ';' after each one, stored under the local path. The
        // resource URL is mapped to that same local path.
        assertEquals("a.png;config.json;", prefs.getString("pref_file_list_/data/sea", null));
        assertEquals("/data/sea", prefs.getString("pref_resource_path_http://localhost/res/sea.zip", null));
        // The saved-wallpaper list gets one entry named after the item, with a thumbnail under
        // thumbnails/.
        JSONArray mine = new JSONArray(prefs.getString("pref_mine_wallpaper_data", "[]"));
        assertEquals(1, mine.length());
        assertEquals("sea", mine.getJSONObject(0).getString("name"));
        assertTrue(mine.getJSONObject(0).getString("thumbnail_path").endsWith("thumbnails/sea.png"));
        // After the files are ready, the loading view is hidden and the progress button goes back
        // to state 0.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(0, activity.progressButton.state);
        // The photo layer needs the wallpaper's files: it goes to the renderer, not the parallax view.
        assertTrue(activity.effectRenderer.effects.get(0) instanceof PhotoItem);
        assertNull(activity.parallaxView.effectList);
        assertEquals(View.VISIBLE, activity.parallaxView.getVisibility());
        assertEquals(View.GONE, activity.fireworkContainer.getVisibility());
        assertEquals("/data/sea", prefs.getString("pref_current_path", null));

        // At 400 ms the apply has not run yet. The extra 100 ms reaches the 500 ms delay, which
        // clears isApplying and shows the confirmation toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isApplying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(activity.isApplying);
        assertEquals("Wallpaper applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFireworkConfigShowsTheFireworkAndAFailureReenablesTheButton() {
        // A config whose single layer is named firework takes the firework path instead of the
        // photo path.
        PreviewActivity activity = open("[{\"name\":\"firework\"}]");
        PreviewLoadCallback callback = new PreviewLoadCallback(activity, "/data/fw", false);
        // An empty file list is stored as an empty string, because there are no names and so no
        // separators.
        callback.onFilesReady(new ArrayList<>());
        // The firework container is shown and the parallax view is hidden, yet the parallax view
        // still receives the one effect.
        assertEquals(View.VISIBLE, activity.fireworkContainer.getVisibility());
        assertEquals(View.GONE, activity.parallaxView.getVisibility());
        assertEquals(1, activity.parallaxView.effectList.size());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_file_list_/data/fw", null));

        activity.isApplying = true;
        // A failure clears the applying flag, makes the progress button clickable again and shows
        // the "error" toast.
        callback.onFailed();
        assertFalse(activity.isApplying);
        assertTrue(activity.progressButton.isClickable());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }
}
