/*
 * Backs the live value returned by observeSelected(). On its executor it runs the held query and
 * yields at most one Source: the first row, or null when the query returns no rows. Like the list
 * version, it registers a table observer on its first computation, so each change to the sources
 * table reruns compute(). It releases the held query only in finalize().
 */
package com.welrovan.auto.wallpaper.room;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import java.util.concurrent.Executor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

class SourceDao_Impl$5 extends ComputableLiveData {
    /**
     * Set once, on the first compute(). The field keeps a strong reference to the observer that
     * the tracker holds through addWeakObserver.
     */
    public InvalidationTracker.Observer observer;
    public final SourceDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SourceDao_Impl$5(SourceDao_Impl sourceDao_Impl, Executor executor, RoomSQLiteQuery roomQuery) {
        super(executor);
        this.dao = sourceDao_Impl;
        this.statement = roomQuery;
    }

    @Override
    public final Object compute() {
        Source source;
        // Register for table invalidation on the first computation only
        if (this.observer == null) {
            SourceDao_Impl$5$1 newObserver = new SourceDao_Impl$5$1(this);
            this.observer = newObserver;
            this.dao.database.getInvalidationTracker().addWeakObserver(newObserver);
        }
        // With the query from observeSelected(), ORDER BY component_name means that when several
        // rows have selected=1, the row with the smallest component_name text is returned and the
        // rest are ignored.
        Cursor query = this.dao.database.query(this.statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("component_name");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("selected");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("label");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("defaultDescription");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("description");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("color");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("targetSdkVersion");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("settingsActivity");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("setupActivity");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("wantsNetworkAvailable");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("supportsNextArtwork");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("commands");
            // moveToFirst() is false on an empty result, so when no source is selected the live
            // data gets null rather than an exception.
            if (query.moveToFirst()) {
                Source source2 = new Source(ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow)));
                source2.selected = query.getInt(columnIndexOrThrow2) != 0;
                source2.label = query.getString(columnIndexOrThrow3);
                source2.defaultDescription = query.getString(columnIndexOrThrow4);
                source2.description = query.getString(columnIndexOrThrow5);
                source2.color = query.getInt(columnIndexOrThrow6);
                source2.targetSdkVersion = query.getInt(columnIndexOrThrow7);
                source2.settingsActivity = ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow8));
                source2.setupActivity = ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow9));
                source2.wantsNetworkAvailable = query.getInt(columnIndexOrThrow10) != 0;
                source2.supportsNextArtwork = query.getInt(columnIndexOrThrow11) != 0;
                source2.commands = UserCommandTypeConverter.toCommands(query.getString(columnIndexOrThrow12));
                source = source2;
            } else {
                source = null;
            }
            return source;
        } finally {
            // Closing in finally frees the cursor on every path, including a converter that
            // throws. The held statement is not released here because the next invalidation reruns
            // it.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is returned only when this object is collected. This is its one release on
        // this path, because observeSelected() hands the query over without releasing it.
        this.statement.release();
    }
}
