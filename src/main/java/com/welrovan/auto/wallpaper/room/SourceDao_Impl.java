/*
 * Implements SourceDao over the sources table of MuzeiDatabase_Impl. Writes go through three
 * adapter objects created once in the constructor, one each for insert, delete and update, and
 * every write method wraps its work in its own transaction. deleteByComponentNames builds its SQL
 * at call time for the given number of names. One-shot reads acquire a pooled query, map rows to
 * Source with the same converters the adapters used to write them, and release the query in
 * finally. The observe methods instead hand their query to a ComputableLiveData subclass that
 * reruns it whenever the table changes.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.StringUtil;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;

public final class SourceDao_Impl implements SourceDao {
    /**
     * Shared with the live data classes, which reach it through their dao field to run queries and
     * register observers.
     */
    public final MuzeiDatabase_Impl database;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public SourceDao_Impl(MuzeiDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        // Each adapter receives the database at construction; all three are built once here and
        // reused for every call.
        this.insertAdapter = new SourceDao_Impl$1(roomDatabase);
        this.deleteAdapter = new SourceDao_Impl$2(roomDatabase);
        this.updateAdapter = new SourceDao_Impl$3(roomDatabase);
    }

    @Override
    public final void insert(Source source) {
        // beginTransaction() runs before the write and endTransaction() sits in finally, so it runs
        // even when the adapter throws. setTransactionSuccessful() is reached only when the write
        // returns normally.
        this.database.beginTransaction();
        try {
            // A constraint failure from the OR ABORT insert throws here, so
            // setTransactionSuccessful() is skipped and endTransaction() rolls the transaction
            // back.
            this.insertAdapter.insert(source);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(Source source) {
        this.database.beginTransaction();
        try {
            // handle() binds the entity and runs the update. When no row has this component name,
            // nothing changes and no error is raised, so update() does not create a missing row.
            this.updateAdapter.handle(source);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete(Source source) {
        this.database.beginTransaction();
        try {
            // Only the component name of the passed Source is used, so the row is deleted even if
            // the other fields differ from what is stored.
            this.deleteAdapter.handle(source);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteByComponentNames(ComponentName[] componentNameArr) {
        // The IN list needs one placeholder per name, so the SQL is built on each call. For three
        // names, appendPlaceholders adds ?,?,? and the text ends IN (?,?,?).
        StringBuilder newStringBuilder = new StringBuilder("DELETE FROM sources WHERE component_name IN (");
        StringUtil.appendPlaceholders(newStringBuilder, componentNameArr.length);
        newStringBuilder.append(")");
        // Compiled on each call because the placeholder count depends on the array length.
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        // SQLite parameter positions start at 1, so the counter starts at 1 and ends the loop at
        // length + 1.
        int i = 1;
        for (ComponentName componentName : componentNameArr) {
            String fromComponentName = ComponentNameTypeConverter.fromComponentName(componentName);
            // A null converter result goes through bindNull(i). In SQL a NULL never compares equal inside
            // IN, so such an element deletes nothing.
            if (fromComponentName == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, fromComponentName);
            }
            i++;
        }
        // The statement is compiled and bound before beginTransaction(), so a bind failure throws
        // before the transaction is entered.
        this.database.beginTransaction();
        try {
            // The count of deleted rows returned here is discarded, and names with no matching row
            // are skipped without error.
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Source findByComponentName(ComponentName componentName) {
        Source source;
        // The second argument declares one bind position for the single ? in the SQL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sources WHERE component_name = ?", 1);
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(componentName);
        // A null converter result binds NULL, and component_name = NULL never matches, so the
        // method then returns null.
        if (fromComponentName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromComponentName);
        }
        Cursor query = this.database.query(acquire);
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
            // Only the first row is mapped. With no match the method returns null rather than
            // throwing.
            if (query.moveToFirst()) {
                ComponentName componentName2 = ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow));
                Source source2 = new Source(componentName2);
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
            query.close();
            // close() and release() both sit in finally, so the cursor is freed and the pooled
            // query returned even when mapping a row throws.
            acquire.release();
        }
    }

    @Override
    public final Source findSelected() {
        Source source;
        // Zero bind positions, since the SQL has no ?. When several rows are selected, ORDER BY
        // component_name returns the one with the smallest name in text order, the same row
        // observeSelected() emits.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sources WHERE selected=1 ORDER BY component_name", 0);
        Cursor query = this.database.query(acquire);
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
            if (query.moveToFirst()) {
                ComponentName componentName = ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow));
                Source source2 = new Source(componentName);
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
            query.close();
            acquire.release();
        }
    }

    @Override
    public final LiveData observeAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sources", 0);
        // The query is not released here. The live data class keeps it for every recomputation and
        // releases it in its finalize().
        SourceDao_Impl$4 computable = new SourceDao_Impl$4(this, this.database.getQueryExecutor(), acquire);
        // Returns at once. The first compute(), and so the first query, runs on the database's
        // query executor, not on the caller's thread.
        return computable.getLiveData();
    }

    @Override
    public final ArrayList getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sources", 0);
        Cursor query = this.database.query(acquire);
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
            // Same mapping as the live list in SourceDao_Impl$4, but run synchronously on the
            // caller's thread; an empty table gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The component name is converted first because it is the only argument of the
                // Source constructor; the other fields are assigned afterwards.
                Source source = new Source(ComponentNameTypeConverter.toComponentName(query.getString(columnIndexOrThrow)));
                source.selected = query.getInt(columnIndexOrThrow2) != 0;
                source.label = query.getString(columnIndexOrThrow3);
                source.defaultDescription = query.getString(columnIndexOrThrow4);
                source.description = query.getString(columnIndexOrThrow5);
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
            query.close();
            acquire.release();
        }
    }

    @Override
    public final LiveData observeSelectedWithNetwork() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sources WHERE selected=1 AND wantsNetworkAvailable=1", 0);
        // Handing the query to SourceDao_Impl$6 moves its release to that object's finalize().
        SourceDao_Impl$6 computable = new SourceDao_Impl$6(this, this.database.getQueryExecutor(), acquire);
        return computable.getLiveData();
    }

    @Override
    public final LiveData observeSelected() {
        // Same SQL as findSelected(), so the live value and the one-shot read agree on which row
        // is chosen when several are selected.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sources WHERE selected=1 ORDER BY component_name", 0);
        SourceDao_Impl$5 computable = new SourceDao_Impl$5(this, this.database.getQueryExecutor(), acquire);
        return computable.getLiveData();
    }

    @Override
    public final ArrayList getAllComponentNames() {
        // Only one column is selected, so index 0 is used directly instead of a lookup by name.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT component_name FROM sources", 0);
        Cursor query = this.database.query(acquire);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each stored string goes through toComponentName. A NULL column makes getString
                // return null, which is passed to the converter as is.
                arrayList.add(ComponentNameTypeConverter.toComponentName(query.getString(0)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
