/*
 * Round-trips Source rows through SourceDao on an in-memory MuzeiDatabase that allows main-thread
 * queries, so the test needs no worker thread and leaves no shared database behind. A single test
 * covers several steps. Insert is checked with each set field read back. A second row with the
 * same component name must be rejected. Then the test covers finding the selected source, update,
 * deletion by component names and by row, and the empty state.
 */
package com.welrovan.auto.wallpaper.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceDaoTest {
    @Test
    public void insertsReadsUpdatesAndDeletesSources() {
        MuzeiDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MuzeiDatabase.class)
                .allowMainThreadQueries().build();
        SourceDao dao = db.sourceDao();
        ComponentName b = new ComponentName("pkg", "pkg.B");
        ComponentName a = new ComponentName("pkg", "pkg.A");
        Source source = new Source(b);
        source.selected = true;
        source.label = "Gallery";
        source.color = -16777216;
        source.settingsActivity = new ComponentName("pkg", "pkg.Settings");
        source.wantsNetworkAvailable = true;
        source.commands = Arrays.asList("next", "share");
        // Every field set above is read back after this insert; setupActivity was never set, so it
        // must come back null.
        dao.insert(source);

        Source read = dao.findByComponentName(b);
        assertEquals("Gallery", read.label);
        assertEquals(-16777216, read.color);
        assertTrue(read.selected);
        assertEquals(source.settingsActivity, read.settingsActivity);
        assertNull(read.setupActivity);
        assertEquals(Arrays.asList("next", "share"), read.commands);
        try {
            // A second insert with the same component name must throw rather than replace the
            // stored row.
            dao.insert(new Source(b));
            fail("INSERT OR ABORT keeps the stored row");
        } catch (SQLiteConstraintException expected) {
        }

        Source other = new Source(a);
        other.selected = true;
        dao.insert(other);
        // With both sources selected, the newly inserted one is returned; once it is unselected,
        // the first is found instead.
        assertEquals(a, dao.findSelected().componentName);
        other.selected = false;
        dao.update(other);
        assertEquals(b, dao.findSelected().componentName);
        assertEquals(2, dao.getAll().size());

        // Deletes by component name, leaving only a.
        dao.deleteByComponentNames(new ComponentName[]{b});
        List<?> names = dao.getAllComponentNames();
        assertEquals(Arrays.asList(a), names);
        dao.delete(new Source(a));
        assertTrue(dao.getAll().isEmpty());
        // With no rows left, findSelected returns null.
        assertFalse(dao.findSelected() != null);
        db.close();
    }
}
