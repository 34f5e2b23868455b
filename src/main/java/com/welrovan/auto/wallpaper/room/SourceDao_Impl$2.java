package com.welrovan.auto.wallpaper.room;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;

import g2.g_2;

import v1.b_2;
import v1.m_2;

/**
 * Deletes by component_name only. The statement has one position, so d() binds nothing else.
 */
class SourceDao_Impl$2 extends b_2 {
    public SourceDao_Impl$2(m_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `sources` WHERE `component_name` = ?";
    }

    @Override
    public final void d(g_2 sqliteStatement, Object entity) {
        String fromComponentName = ComponentNameTypeConverter.fromComponentName(((Source) entity).componentName);
        if (fromComponentName == null) {
            sqliteStatement.h(1);
        } else {
            sqliteStatement.i(1, fromComponentName);
        }
    }
}
