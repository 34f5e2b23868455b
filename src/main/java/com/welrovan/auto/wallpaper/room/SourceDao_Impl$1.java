/*
 * Converts one Source entity into the parameters of a single-row insert into the sources table.
 * bind() reads each field and passes the three component names through ComponentNameTypeConverter
 * and the command list through UserCommandTypeConverter. It then binds the resulting strings,
 * flags and ints by position into the statement built from createQuery(). SourceDao_Impl creates
 * one instance and calls it from insert() inside a transaction.
 */
package com.welrovan.auto.wallpaper.room;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Binds a Source into the twelve-column insert. Position n in bind() must stay the nth column
 * named in createQuery().
 */
class SourceDao_Impl$1 extends EntityInsertionAdapter {
    public SourceDao_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT means a constraint conflict stops this statement with an error and undoes its
        // own changes, rather than replacing or skipping the existing row. The error reaches the
        // caller of insert().
        return "INSERT OR ABORT INTO `sources`(`component_name`,`selected`,`label`,`defaultDescription`,`description`,`color`,`targetSdkVersion`,`settingsActivity`,`setupActivity`,`wantsNetworkAvailable`,`supportsNextArtwork`,`commands`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * A null string or converted value goes through bindNull(n), any other through bindString(n, value). Booleans
     * go in as 1 or 0, and ints are widened to long.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        Source source = (Source) entity;
        // The three ComponentName fields share one converter, so positions 1, 8 and 9 hold text in
        // the same format, and the read paths turn that text back with toComponentName.
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(source.componentName);
        if (fromComponentName == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, fromComponentName);
        }
        sqliteStatement.bindLong(2, source.selected ? 1 : 0);
        String str = source.label;
        if (str == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str);
        }
        String str2 = source.defaultDescription;
        if (str2 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str2);
        }
        String str3 = source.description;
        if (str3 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str3);
        }
        // The int is widened with its sign kept, so a negative colour such as -1 is stored as -1
        // and getInt on the read side returns the same int.
        sqliteStatement.bindLong(6, (long) source.color);
        sqliteStatement.bindLong(7, (long) source.targetSdkVersion);
        String fromComponentName2 = ComponentNameTypeConverter.fromComponentName(source.settingsActivity);
        if (fromComponentName2 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, fromComponentName2);
        }
        String fromComponentName3 = ComponentNameTypeConverter.fromComponentName(source.setupActivity);
        if (fromComponentName3 == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, fromComponentName3);
        }
        sqliteStatement.bindLong(10, source.wantsNetworkAvailable ? 1 : 0);
        sqliteStatement.bindLong(11, source.supportsNextArtwork ? 1 : 0);
        // The whole command list goes into one column as a single string, so whatever fromCommands
        // produces must be what toCommands parses when rows are read back.
        String fromCommands = UserCommandTypeConverter.fromCommands(source.commands);
        if (fromCommands == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, fromCommands);
        }
    }
}
