/*
 * Tests the static TimeChangeNotifier and WallpaperChangeNotifier: register adds a listener and
 * hooks a broadcast receiver to the application, the broadcasts reach the listener once the main
 * looper runs, and unregister stops delivery. Both keep static receiver and listener state, so
 * each test clears it first.
 */
package app.nav;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeChangeNotifierTest {

    /**
     * Logs each callback's name in order, so the tests can see which fired and how often.
     */
    static class Recorder implements TimeChangeListener, WallpaperChangeListener {
        final List<String> calls = new ArrayList<>();
        public void onDateChange() { calls.add("date"); }
        public void onTimeChange() { calls.add("time"); }
        public void onTimeTick() { calls.add("tick"); }
        public void removeSecondUpdate() { calls.add("remove"); }
        public void onWallpaperChange() { calls.add("wallpaper"); }
    }

    @Test
    public void timeBroadcastsReachTheRegisteredListenerOnTheMainLooper() {
        Application app = RuntimeEnvironment.getApplication();
        // Receiver and listeners are static; clearing them keeps other tests' registrations out of
        // this one.
        TimeChangeNotifier.receiver = null;
        TimeChangeNotifier.listeners.clear();
        Recorder listener = new Recorder();
        TimeChangeNotifier.register(app, listener);
        // The second register of the same listener must not add a second copy.
        TimeChangeNotifier.register(app, listener);

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The time zone change arrives as onTimeChange; no tick is sent, so no "tick" is expected.
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Broadcasts are queued on the main looper and only reach the receiver when it is idled.
        ShadowLooper.idleMainLooper();
        // Registered twice, held once.
        assertEquals(List.of("date", "time"), listener.calls);

        TimeChangeNotifier.unregister(listener);
        // With its only listener gone the notifier reports itself unregistered, and a later
        // TIME_CHANGED leaves the call count at 2.
        assertEquals(false, TimeChangeNotifier.registered);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(2, listener.calls.size());
    }

    @Test
    public void wallpaperBroadcastReachesTheRegisteredListener() {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperChangeNotifier.receiver = null;
        WallpaperChangeNotifier.listeners.clear();
        Recorder listener = new Recorder();
        WallpaperChangeNotifier.register(app, listener);

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("wallpaper"), listener.calls);

        WallpaperChangeNotifier.unregister(listener);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        // Still 1: after unregister the second wallpaper broadcast reaches nobody.
        assertEquals(1, listener.calls.size());
    }
}
