package app.journal;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Journaled LRU disk cache: one file per key in a folder, and a journal file that lists the
 * entries ("CLEAN key length", "READ key", "REMOVE key") so that the cache outlives the process.
 * When it grows past maxSize, or the journal holds many redundant lines, a JournalCleanupTask
 * trims it and rewrites the journal.
 */
public final class Journal implements Closeable {
    private static final Pattern KEY = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final long maxSize;
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final TaskQueue cleanupQueue = TaskRunner.INSTANCE.newQueue();
    private final JournalCleanupTask cleanupTask = new JournalCleanupTask(this, "Journal cleanup");
    private long size;

    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOpCount;
    public BufferedSink journalWriter;

    public Journal(File directory, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.maxSize = maxSize;
    }

    /** Reads the journal of an earlier run; called by the first get, put or remove. */
    public synchronized void initialize() throws IOException {
        if (initialized) return;
        if (closed) throw new IllegalStateException("journal is closed");
        directory.mkdirs();
        if (journalFile.exists()) {
            int lines = 0;
            try (BufferedSource in = Okio.buffer(Okio.source(journalFile))) {
                for (String line; (line = in.readUtf8Line()) != null; lines++) {
                    String[] parts = line.split(" ");
                    if (parts[0].equals("CLEAN")) {
                        Entry old = entries.put(parts[1], new Entry(parts[1], Long.parseLong(parts[2])));
                        size += Long.parseLong(parts[2]) - (old == null ? 0 : old.length);
                    } else if (parts[0].equals("REMOVE")) {
                        Entry old = entries.remove(parts[1]);
                        if (old != null) size -= old.length;
                    } else {
                        entries.get(parts[1]);
                    }
                }
            }
            redundantOpCount = lines - entries.size();
            journalWriter = Okio.buffer(Okio.appendingSink(journalFile));
        } else {
            rebuildJournal();
        }
        initialized = true;
    }

    private File fileOf(String key) {
        return new File(directory, key);
    }

    private void checkKey(String key) {
        if (!KEY.matcher(key).matches() || key.equals(journalFile.getName())) throw new IllegalArgumentException("keys must match " + KEY + ": " + key);
    }

    private void log(String line) throws IOException {
        journalWriter.writeUtf8(line).writeByte('\n').flush();
    }

    private void cleanupIfNeeded() {
        if (size > maxSize || needsRebuild()) cleanupQueue.schedule(cleanupTask, 0L);
    }

    /** Stores data under key, replacing what was there (streams open on it keep the old bytes). */
    public synchronized void put(String key, byte[] data) throws IOException {
        checkKey(key);
        initialize();
        File tmp = new File(directory, key + ".tmp");
        try (BufferedSink out = Okio.buffer(Okio.sink(tmp))) {
            out.write(data);
        }
        if (!tmp.renameTo(fileOf(key))) throw new IOException("cannot rename " + tmp);
        Entry entry = entries.get(key);
        if (entry == null || entry.pendingRemoval) {
            entry = new Entry(key, 0);
            entries.put(key, entry);
        }
        size += data.length - entry.length;
        entry.length = data.length;
        log("CLEAN " + key + " " + data.length);
        cleanupIfNeeded();
    }

    /** A stream over the bytes stored under key, or null; closing it releases the entry. */
    public synchronized Source get(String key) throws IOException {
        checkKey(key);
        initialize();
        Entry entry = entries.get(key);
        if (entry == null || entry.pendingRemoval) return null;
        redundantOpCount++;
        log("READ " + key);
        Source source = Okio.source(fileOf(key));
        entry.openCount++;
        cleanupIfNeeded();
        return new EntrySink(source, this, entry);
    }

    /** Removes key; an entry with open streams goes once the last one is closed. */
    public synchronized boolean remove(String key) throws IOException {
        checkKey(key);
        initialize();
        Entry entry = entries.get(key);
        if (entry == null || entry.pendingRemoval) return false;
        if (entry.openCount > 0) {
            entry.pendingRemoval = true;
            return true;
        }
        removeEntry(entry);
        return true;
    }

    /** Deletes the entry; an entry that a later put has replaced leaves the new file alone. */
    public synchronized void removeEntry(Entry entry) throws IOException {
        size -= entry.length;
        if (entries.get(entry.key) != entry) return;
        File file = fileOf(entry.key);
        if (file.exists() && !file.delete()) throw new IOException("cannot delete " + file);
        entries.remove(entry.key);
        redundantOpCount++;
        log("REMOVE " + entry.key);
        cleanupIfNeeded();
    }

    public synchronized long size() {
        return size;
    }

    /** Drops the least recently used entries until the cache fits into maxSize. */
    public synchronized void trimToSize() throws IOException {
        for (Entry entry : new ArrayList<>(entries.values())) {
            if (size <= maxSize) return;
            if (entry.pendingRemoval) continue;
            if (entry.openCount > 0) {
                entry.pendingRemoval = true;
            } else {
                removeEntry(entry);
            }
        }
    }

    /** The journal is rewritten once it holds at least 2000 redundant lines, and more of them than entries. */
    public synchronized boolean needsRebuild() {
        return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= entries.size();
    }

    /** Writes a journal with one line per live entry and swaps it in for the old one. */
    public synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) journalWriter.close();
        File tmp = new File(directory, "journal.tmp");
        try (BufferedSink out = Okio.buffer(Okio.sink(tmp))) {
            for (Entry entry : entries.values()) {
                if (!entry.pendingRemoval) out.writeUtf8("CLEAN " + entry.key + " " + entry.length + "\n");
            }
        }
        if (!tmp.renameTo(journalFile)) throw new IOException("cannot rename " + tmp);
        journalWriter = Okio.buffer(Okio.appendingSink(journalFile));
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) return;
        closed = true;
        cleanupQueue.cancelAll();
        if (journalWriter != null) journalWriter.close();
    }
}
