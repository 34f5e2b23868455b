/*
 * Backs the live list returned by observeSelectedWithNetwork(). On its executor it runs the held
 * query and maps every returned row to a Source, giving an empty list when none match. A table
 * observer registered on the first computation reruns compute() after each change to the sources
 * table. The held query is released only in finalize().
 */
package com.welrovan.auto.wallpaper.room;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

class SourceDao_Impl$6 extends ComputableLiveData {
    /**
     * Assigned on the first compute() only, which keeps one observer per live data however many
     * times it recomputes.
     */
    public InvalidationTracker.Observer observer;
    public final SourceDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SourceDao_Impl$6(SourceDao_Impl sourceDao_Impl, Executor executor, RoomSQLiteQuery roomQuery) {
        super(executor);
        this.dao = sourceDao_Impl;
        this.statement = roomQuery;
    }

    @Override
    public final Object compute() {
        // Register for table invalidation on the first computation only
        if (this.observer == null) {
            SourceDao_Impl$6$1 newObserver = new SourceDao_Impl$6$1(this);
            this.observer = newObserver;
            this.dao.database.getInvalidationTracker().addWeakObserver(newObserver);
        }
        // With the query from observeSelectedWithNetwork(), a row matches only when both flags are
        // stored as exactly 1, which is what the adapters write for true. The query has no ORDER
        // BY, so the list comes in whatever order SQLite returns.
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
            // The list is presized from getCount(), so an empty result still yields a list of
            // capacity zero, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                Source source = new Source(ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow)));
                source.selected = query.getInt(columnIndexOrThrow2) != 0;
                source.label = query.getString(columnIndexOrThrow3);
                source.defaultDescription = query.getString(columnIndexOrThrow4);
                source.description = query.getString(columnIndexOrThrow5);
                // Stored color and targetSdkVersion are read back with getInt, matching the int
                // fields that the adapters widened to long on write.
                source.color = query.getInt(columnIndexOrThrow6);
                source.targetSdkVersion = query.getInt(columnIndexOrThrow7);
                source.settingsActivity = ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow8));
                source.setupActivity = ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow9));
                source.wantsNetworkAvailable = query.getInt(columnIndexOrThrow10) != 0;
                source.supportsNextArtwork = query.getInt(columnIndexOrThrow11) != 0;
                source.commands = UserCommandTypeConverter.toCommands(query.getString(columnIndexOrThrow12));
                arrayList.add(source);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path. The statement stays held because it is reused on
            // the next invalidation.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // This is the only release of the query passed in by observeSelectedWithNetwork(), which
        // does not release it itself.
        this.statement.release();
    }
}
