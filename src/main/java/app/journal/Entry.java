package app.journal;

/** One entry of a Journal: its key, its length, and how many streams are open on it. */
public final class Entry {
    public final String key;
    public long length;
    /** Open streams; changed under the Journal lock. */
    public int openCount;
    /** Removed while streams were open: it goes once the last one closes. */
    public boolean pendingRemoval;

    public Entry(String key, long length) {
        this.key = key;
        this.length = length;
    }
}
