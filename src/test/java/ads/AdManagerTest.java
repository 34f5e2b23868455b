/*
 * Robolectric tests of the ad manager driven by a config served over a local server. Setup resets
 * the static state of AdManager, AdHelper and RecommendCache, writes the JSON into a temporary
 * folder, fetches it through WallpaperTask kind 2, then builds the manager and runs AdInitTask
 * kind 1. The tests check that program start creates the manager, that the config is parsed and
 * ordered by priority, that the house ad opens the recommend screen with the listed app, and that
 * the daily request and show counters in preferences stop both.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import app.nav.WallpaperTask;
import app.recommend.AdHelper;
import app.recommend.RecommendCache;
import app.recommend.RecommendItem;
import com.da.config.activity.AppRecommendActivity;
import com.welrovan.standin.AppServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets a priority source, a daily request cap of 3 and a list of ad units as a JSON string
     * inside the JSON; its single quotes become escaped double quotes when written. recommend_data
     * lists one app for the house ad.
     */
    private static final String CONFIG = "{\"ad_priority_source\":\"fb\",\"ad_req_max\":3,"
            + "\"ad_ourapp_showout_ramdon_factor\":1,\"vo\":\"["
            + "{'ad_place':'exit','ad_source':'admob','ad_type':'interstitial','ad_pid':'ca-app-pub-1_2'},"
            + "{'ad_place':'exit','ad_source':'admob','ad_type':'banner','ad_pid':'b_1'},"
            + "{'ad_place':'exit','ad_source':'fb','ad_type':'interstitial','ad_pid':'fb1'},"
            + "{'ad_place':'home','ad_source':'zmob','ad_type':'interstitial','ad_pid':'1'}]\","
            + "\"recommend_data\":[{\"appname\":\"Other app\",\"pkgname\":\"com.example.other\"}]}";

    private AdManager manager;
    private Activity activity;

    @Before
    public void fetchConfigAndStart() throws Exception {
        // Statics survive between tests, so they are cleared before each fetch to keep one test's
        // config from leaking into the next.
        AdManager.instance = null;
        AdManager.application = null;
        AdHelper.config = "";
        synchronized (RecommendCache.items) {
            RecommendCache.items.clear();
        }
        // The path under the server root matches the path appended to the server URL below.
        File file = new File(tmp.getRoot(), "ads.example/da_mix.json");
        file.getParentFile().mkdirs();
        // Replacing ' with \" turns the inner unit list into a validly escaped string inside the
        // outer JSON.
        Files.write(file.toPath(), CONFIG.replace("'", "\\\"").getBytes());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The server is closed as soon as the fetch is done; setup needs nothing more from it.
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            AdHelper.requestUrl = server.url() + "ads.example/da_mix.json";
            new WallpaperTask(RuntimeEnvironment.getApplication(), 2).run();
        } finally {
            // Cleared in finally so no later fetch reaches the closed server.
            AdHelper.requestUrl = "";
        }
        manager = AdManager.initAdManager(activity);
        new AdInitTask(activity, 1).run();
    }

    @Test
    public void programStartStartsTheManager() {
        // Clearing both the instance and the flag makes the application's onCreate build a new
        // manager.
        AdManager.instance = null;
        AdManager.initialized = false;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AdManager.class, AdManager.instance.getClass());
    }

    @Test
    public void serverConfigIsParsedAndSortedByPriority() {
        ArrayList<String> order = new ArrayList<>();
        for (Object unit : manager.ads) order.add(((AdUnit) unit).source + ":" + ((AdUnit) unit).pid);
        // The unit whose source matches ad_priority_source comes first; the banner unit is not in
        // ads, and the underscore in the first pid comes back as a slash.
        assertEquals("[fb:fb1, admob:ca-app-pub-1/2, zmob:1]", order.toString());
        assertEquals(2, ((ArrayList<?>) manager.adsByPlacement.get("exit")).size());
        assertEquals(3, AdManager.maxDailyRequests);
        // The config sets no show cap, so 80 comes from the manager itself.
        assertEquals(80, AdManager.maxDailyShows);
    }

    @Test
    public void houseAdLoadsThenOpensItsRecommendScreen() {
        FrameLayout container = new FrameLayout(activity);
        // The first call starts requests; idling the main looper runs ten simulated seconds of
        // posted callbacks; the second call shows what loaded.
        manager.showAd(null, activity, container);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        manager.showAd(null, activity, container);
        // the Audience Network unit was asked too, and answered no fill
        assertEquals("fail", ((AdUnit) manager.ads.get(0)).status);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppRecommendActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the one app from recommend_data.
        assertEquals("com.example.other", ((RecommendItem) started.getSerializableExtra("extra_data")).packageName);
        // Building the screen with that intent checks it starts with the extra.
        Robolectric.buildActivity(AppRecommendActivity.class, started).setup();
    }

    @Test
    public void dailyCapsStopRequestsAndShows() {
        FrameLayout container = new FrameLayout(activity);
        // A request count of 3 equals ad_req_max, so no request is made and nothing opens.
        activity.getSharedPreferences("damixgg_pref", 0).edit().putInt("daily_req_ad_no_filled", 3).commit();
        manager.showAd(null, activity, container);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        manager.showAd(null, activity, container);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Requests are reset but shows stand at the cap of 80, so again nothing opens.
        activity.getSharedPreferences("damixgg_pref", 0).edit().putInt("daily_req_ad_no_filled", 0)
                .putInt("daily_show_ad", 80).commit();
        manager.showAd(null, activity, container);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        manager.showAd(null, activity, container);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
