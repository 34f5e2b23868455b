/*
 * Turns a Source into the one parameter of a delete keyed on its converted component name, used by
 * SourceDao_Impl.delete() through handle().
 */
package com.welrovan.auto.wallpaper.room;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * Deletes by component_name only. The statement has one position, so bind() binds nothing else.
 */
class SourceDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    public SourceDao_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `sources` WHERE `component_name` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        // When the converter gives null, bindNull makes the WHERE test compare against NULL, which
        // is never true in SQL, so no row is deleted.
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(((Source) entity).componentName);
        if (fromComponentName == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, fromComponentName);
        }
    }
}
