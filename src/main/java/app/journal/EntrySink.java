/*
 * Forwarding source over a journal entry. On its first close it decrements the entry's open count
 * under the journal lock, and removes the entry once no readers remain and removal is pending.
 */
package app.journal;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

public final class EntrySink extends ForwardingSource {
    public final Entry entry;
    public final Journal cache;
    public boolean closed;

    public EntrySink(Source delegate, Journal cache, Entry entry) {
        super(delegate);
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // The closed flag keeps repeated close calls from decrementing the count more than once
        // for one reader.
        if (!closed) {
            closed = true;
            Journal journal = cache;
            Entry entry = this.entry;
            synchronized (journal) {
                entry.openCount--;
                if (entry.openCount == 0 && entry.pendingRemoval) {
                    journal.removeEntry(entry);
                }
            }
        }
    }
}
