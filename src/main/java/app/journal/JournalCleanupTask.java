/*
 * Task that, under the journal lock, trims the journal to size and rebuilds its log when needed,
 * and records each kind of failure in a flag. It returns -1 on every path, so the runner does not
 * schedule it again.
 */
package app.journal;

import okhttp3.internal.concurrent.Task;
import okio.Okio;

import java.io.IOException;

public final class JournalCleanupTask extends Task {
    public final Journal cache;

    public JournalCleanupTask(Journal cache, String name) {
        // The true argument marks the task as cancelable.
        super(name, true);
        this.cache = cache;
    }

    @Override
    public final long runOnce() {
        Journal journal = cache;
        synchronized (journal) {
            // A journal that is not initialized, or is already closed, is left untouched.
            if (!journal.initialized || journal.closed) {
                return -1;
            }
            try {
                journal.trimToSize();
            } catch (IOException e) {
                journal.trimFailed = true;
            }
            try {
                if (journal.needsRebuild()) {
                    journal.rebuildJournal();
                    // The redundant operation count restarts from zero after a rebuild.
                    journal.redundantOpCount = 0;
                }
            } catch (IOException e) {
                journal.rebuildFailed = true;
                // After a failed rebuild, writes go to a buffered blackhole sink, which discards
                // them.
                journal.journalWriter = Okio.buffer(Okio.blackhole());
            }
        }
        return -1;
    }
}
