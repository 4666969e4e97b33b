package com.daldelia.quickdelivery.service.database.preferences;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Same row mapping as PreferencesItemQuery, but call leaves the statement held, so the instance
 * can be called again. Release happens only in finalize.
 */
public final class PreferencesItemQueryWithRelease implements Callable {
    public final PreferencesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PreferencesItemQueryWithRelease(PreferencesDaoImpl preferencesDaoImpl, RoomSQLiteQuery sVar) {
        this.dao = preferencesDaoImpl;
        this.statement = sVar;
    }

    // The statement is released only once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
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
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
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
            // Only the cursor is closed here. The statement stays held for later calls.
            cursor.close();
        }
    }
}
