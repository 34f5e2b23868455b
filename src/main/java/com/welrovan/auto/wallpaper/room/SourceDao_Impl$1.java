package com.welrovan.auto.wallpaper.room;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import g2.g_2;

import v1.b_2;
import v1.m_2;

/**
 * Binds a Source into the twelve-column insert. Position n in d() must stay the nth column named
 * in b().
 */
class SourceDao_Impl$1 extends b_2 {
    public SourceDao_Impl$1(m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `sources`(`component_name`,`selected`,`label`,`defaultDescription`,`description`,`color`,`targetSdkVersion`,`settingsActivity`,`setupActivity`,`wantsNetworkAvailable`,`supportsNextArtwork`,`commands`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * A null string or converted value goes through h(n), any other through i(n, value). Booleans
     * go in as 1 or 0, and ints are widened to long.
     */
    @Override
    public final void d(g_2 sqliteStatement, Object entity) {
        Source source = (Source) entity;
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(source.componentName);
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
        // Widening keeps the sign, so an int color of -1 is stored as -1.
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
    }
}
