/*
 * Tests a Journal that keeps byte entries as files in a directory under a byte limit and logs its
 * operations to a file named "journal" in that directory. The first test removes an entry while
 * two sources still read it, checks that the entry's file outlives the removal until both sources
 * are closed, then reopens the directory to show the log restores the surviving entries and size.
 * The second test goes over the limit, floods the log with reads, and waits for the background
 * cleanup to evict and compact. It then checks that JournalCleanupTask leaves a closed journal
 * alone.
 */
package app.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import okio.Okio;
import okio.Source;

public class JournalTest {
    /**
     * TemporaryFolder gives each test its own empty directory, so entry files and the journal file
     * never carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the whole source as UTF-8 through an Okio buffer; it does not close the source, so
     * callers close it themselves.
     */
    private static String read(Source source) throws Exception {
        return Okio.buffer(source).readUtf8();
    }

    @Test
    public void anEntryRemovedWhileOpenGoesWhenItsLastStreamCloses() throws Exception {
        File dir = tmp.getRoot();
        // A 1000-byte limit is far above the 9 bytes stored here, so no eviction interferes with
        // the removal checks.
        Journal journal = new Journal(dir, 1000);
        journal.put("a", "alpha".getBytes());
        journal.put("b", "beta".getBytes());
        // Two separate open sources on one entry; the entry's file has to stay until both are
        // closed.
        Source one = journal.get("a"), two = journal.get("a");
        assertTrue(journal.remove("a"));
        assertNull(journal.get("a"));
        one.close();
        // A second close of the same source must not count as another reader leaving, or the file
        // would go while the other source is still open.
        one.close();
        assertTrue(new File(dir, "a").exists());
        // The source opened before the removal still reads the full content.
        assertEquals("alpha", read(two));
        two.close();
        assertFalse(new File(dir, "a").exists());
        // Only "beta" remains counted: 4 bytes, with alpha's 5 gone.
        assertEquals(4, journal.size());
        journal.close();

        // the journal of the last run gives the entries back
        Journal again = new Journal(dir, 1000);
        // The log replay of the new Journal skips the removed entry and rebuilds the size from
        // "beta" alone.
        assertNull(again.get("a"));
        assertEquals("beta", read(again.get("b")));
        assertEquals(4, again.size());
        again.close();
    }

    @Test
    public void cleanupTrimsToSizeAndCompactsTheJournal() throws Exception {
        File dir = tmp.getRoot();
        // A 10-byte limit with two 6-byte entries totals 12, so the eldest entry, "old", has to go
        // to fit.
        Journal journal = new Journal(dir, 10);
        journal.put("old", "123456".getBytes());
        journal.put("new", "abcdef".getBytes());
        // Each get and close adds to the log, driving redundantOpCount far above 10 so compaction
        // is due.
        for (int i = 0; i < 2000; i++) journal.get("new").close();

        // the cleanup task runs on OkHttp's task runner: it drops the eldest entry and compacts the journal
        File journalFile = new File(dir, "journal");
        // Polls for at most 250 × 20 ms = 5 s and stops early once the counter is 10 or less and
        // "old" is gone; the assertions below fail if that never happens.
        for (int i = 0; i < 250 && (journal.redundantOpCount > 10 || new File(dir, "old").exists()); i++) {
            Thread.sleep(20);
        }
        assertFalse(new File(dir, "old").exists());
        assertEquals(6, journal.size());
        String lines = new String(Files.readAllBytes(journalFile.toPath()));
        assertTrue(lines.startsWith("CLEAN new 6\n"));
        // Fewer than 10 lines shows that the 2000 reads were not kept after compaction.
        assertTrue(lines.split("\n").length < 10);

        // a closed journal is left as it is
        journal.close();
        // The counter is forced high enough to call for compaction; runOnce returns -1 on the
        // closed journal and the count stays 5000.
        journal.redundantOpCount = 5000;
        assertEquals(-1, new JournalCleanupTask(journal, "test").runOnce());
        assertEquals(5000, journal.redundantOpCount);
    }
}
