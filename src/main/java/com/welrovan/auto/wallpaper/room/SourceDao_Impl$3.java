/*
 * Turns a Source into a full-row update of the sources table, keyed on component_name. bind()
 * fills the twelve SET positions from the entity's fields with the same conversions the insert
 * uses. It then binds the component name again as position 13 for the WHERE clause.
 * SourceDao_Impl.update() drives it through handle() inside a transaction.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class SourceDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
    public SourceDao_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT turns a constraint conflict into an error for this statement. A Source whose
        // component name matches no row updates zero rows and raises no error.
        return "UPDATE OR ABORT `sources` SET `component_name` = ?,`selected` = ?,`label` = ?,`defaultDescription` = ?,`description` = ?,`color` = ?,`targetSdkVersion` = ?,`settingsActivity` = ?,`setupActivity` = ?,`wantsNetworkAvailable` = ?,`supportsNextArtwork` = ?,`commands` = ? WHERE `component_name` = ?";
    }

    /**
     * Positions 1 to 12 follow the SET list of createQuery() in order. Reordering either side writes values
     * into the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        Source source = (Source) entity;
        // Read once into a local because the same value feeds both position 1 and position 13, so
        // the SET writes back exactly the key the WHERE matched. This adapter therefore cannot
        // move a row to another component name.
        ComponentName componentName = source.componentName;
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(componentName);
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
        String fromCommands = UserCommandTypeConverter.fromCommands(source.commands);
        if (fromCommands == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, fromCommands);
        }
        // Position 13 is the WHERE key. Converting the same ComponentName as position 1 gives the
        // same string, and a null result matches no row because NULL never compares equal.
        String fromComponentName4 = ComponentNameTypeConverter.fromComponentName(componentName);
        if (fromComponentName4 == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, fromComponentName4);
        }
    }
}
