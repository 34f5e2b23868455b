package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import g2.g_2;

import v1.b_2;
import v1.m_2;

/**
 * The update has thirteen positions: the twelve column values, then the key in the WHERE clause.
 */
class SourceDao_Impl$3 extends b_2 {
    public SourceDao_Impl$3(m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `sources` SET `component_name` = ?,`selected` = ?,`label` = ?,`defaultDescription` = ?,`description` = ?,`color` = ?,`targetSdkVersion` = ?,`settingsActivity` = ?,`setupActivity` = ?,`wantsNetworkAvailable` = ?,`supportsNextArtwork` = ?,`commands` = ? WHERE `component_name` = ?";
    }

    /**
     * Positions 1 to 12 follow the SET list of b() in order. Reordering either side writes values
     * into the wrong columns.
     */
    @Override
    public final void d(g_2 sqliteStatement, Object entity) {
        Source source = (Source) entity;
        ComponentName componentName = source.componentName;
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(componentName);
        if (fromComponentName == null) {
            sqliteStatement.h(1);
        } else {
            sqliteStatement.i(1, fromComponentName);
        }
        sqliteStatement.c(2, source.selected ? 1 : 0);
        String str = source.label;
        if (str == null) {
            sqliteStatement.h(3);
        } else {
            sqliteStatement.i(3, str);
        }
        String str2 = source.defaultDescription;
        if (str2 == null) {
            sqliteStatement.h(4);
        } else {
            sqliteStatement.i(4, str2);
        }
        String str3 = source.description;
        if (str3 == null) {
            sqliteStatement.h(5);
        } else {
            sqliteStatement.i(5, str3);
        }
        sqliteStatement.c(6, (long) source.color);
        sqliteStatement.c(7, (long) source.targetSdkVersion);
        String fromComponentName2 = ComponentNameTypeConverter.fromComponentName(source.settingsActivity);
        if (fromComponentName2 == null) {
            sqliteStatement.h(8);
        } else {
            sqliteStatement.i(8, fromComponentName2);
        }
        String fromComponentName3 = ComponentNameTypeConverter.fromComponentName(source.setupActivity);
        if (fromComponentName3 == null) {
            sqliteStatement.h(9);
        } else {
            sqliteStatement.i(9, fromComponentName3);
        }
        sqliteStatement.c(10, source.wantsNetworkAvailable ? 1 : 0);
        sqliteStatement.c(11, source.supportsNextArtwork ? 1 : 0);
        String fromCommands = UserCommandTypeConverter.fromCommands(source.commands);
        if (fromCommands == null) {
            sqliteStatement.h(12);
        } else {
            sqliteStatement.i(12, fromCommands);
        }
        // Position 13 comes from the same componentName as position 1, so update() can never
        // change a row's key. Renaming a source takes a delete and an insert.
        String fromComponentName4 = ComponentNameTypeConverter.fromComponentName(componentName);
        if (fromComponentName4 == null) {
            sqliteStatement.h(13);
        } else {
            sqliteStatement.i(13, fromComponentName4);
        }
    }
}
