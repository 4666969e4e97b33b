package com.daldelia.quickdelivery.service.database.preferences;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the statement's result to a PreferencesItem, or returns null when there
 * are no rows.
 */
public final class PreferencesItemQuery implements Callable {
    public final PreferencesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PreferencesItemQuery(PreferencesDaoImpl preferencesDaoImpl, RoomSQLiteQuery sVar) {
        this.dao = preferencesDaoImpl;
        this.statement = sVar;
    }

    @Override
    public final Object call() throws Exception {
        String str;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
        try {
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash_value");
            PreferencesItem preferencesItem = null;
            if (cursor.moveToFirst()) {
                // Each column is null-checked so a NULL key, value or hash_value stays null.
                // Without the check, hash_value would get whatever getInt returns for NULL.
                if (cursor.isNull(columnIndex)) {
                    str = null;
                } else {
                    str = cursor.getString(columnIndex);
                }
                String string = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                Integer num = cursor.isNull(columnIndex3) ? null : Integer.valueOf(cursor.getInt(columnIndex3));
                preferencesItem = new PreferencesItem(str, string, num);
            }
            return preferencesItem;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
