package com.welrovan.auto.wallpaper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.welrovan.auto.wallpaper.event.WallpaperSetSucEvent;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.settings.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Applying itself goes through WallpaperManager, whose Robolectric 4.18.1 shadow fails to load on
// SDK 35; these follow the observer's skip rules, which decide before any apply.
@RunWith(RobolectricTestRunner.class)
public class LockscreenUpdaterObserverTest {
    public static class Events {
        int count;

        @Subscribe
        public void onSet(WallpaperSetSucEvent event) {
            count++;
        }
    }

    // Room refuses the main thread, as the observer's handler thread would be in the app.
    private static void onWorker(Runnable job) throws Exception {
        Thread thread = new Thread(job);
        thread.start();
        thread.join();
    }

    @Test
    public void skipsWhenThereIsNoArtworkOrItWasAlreadyApplied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MuzeiDatabase db = MuzeiDatabase.getInstance(app);
        Events events = new Events();
        EventBus.getDefault().register(events);
        LockscreenUpdaterObserver observer = new LockscreenUpdaterObserver(new LockscreenUpdater(app), new Handler(Looper.getMainLooper()));
        SharedPreferences prefs = Prefs.getSharedPreferences(app);

        onWorker(() -> observer.onChange(false, null));
        assertFalse(prefs.contains("last_read_notification_artwork_id"));

        String[] current = new String[1];
        ComponentName gallery = new ComponentName(app, "Gallery");
        Artwork artwork = new Artwork();
        artwork.sourceComponentName = gallery;
        artwork.imageUri = Uri.parse("content://art/7");
        artwork.token = "t1";
        onWorker(() -> {
            Source source = new Source(gallery);
            source.selected = true;
            db.sourceDao().insert(source);
            db.artworkDao().insert(artwork);
            current[0] = db.artworkDao().getCurrentArtworkSource().artwork.token;
        });
        assertEquals("t1", current[0]);
        // A new id with a token already applied counts as applied: no apply, no event.
        prefs.edit().putLong("last_read_notification_artwork_id", 99).putString("last_read_notification_artwork_token", "t1").commit();
        onWorker(() -> observer.onChange(false, null));
        assertEquals(99, prefs.getLong("last_read_notification_artwork_id", -1));
        assertEquals(0, events.count);
        EventBus.getDefault().unregister(events);
        // The database is the process's one: left open and empty for the next test.
        onWorker(db::clearAllTables);
    }
}
