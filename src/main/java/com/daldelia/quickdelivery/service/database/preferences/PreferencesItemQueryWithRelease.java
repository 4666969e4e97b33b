/*
 * Maps the first row of a Room query to a PreferencesItem, or returns null when there are no rows,
 * in the same column-by-column way on every call. The finally block closes only the cursor and the
 * statement stays bound, so the same callable can be run again and again; release is left to
 * finalize.
 */
package com.daldelia.quickdelivery.service.database.preferences;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class PreferencesItemQueryWithRelease implements Callable {
    public final PreferencesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PreferencesItemQueryWithRelease(PreferencesDaoImpl preferencesDaoImpl, RoomSQLiteQuery statement) {
        this.dao = preferencesDaoImpl;
        this.statement = statement;
    }

    // The statement is released only once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        String key;
        // Each call opens a fresh cursor on the dao's database from the same statement, so two
        // calls can return different items if the row changed between them.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
        try {
            int keyColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int hashValueColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash_value");
            PreferencesItem preferencesItem = null;
            if (cursor.moveToFirst()) {
                if (cursor.isNull(keyColumnIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(keyColumnIndex);
                }
                String value = cursor.isNull(valueColumnIndex) ? null : cursor.getString(valueColumnIndex);
                // A NULL hash_value stays null; without the isNull check, getInt would turn it
                // into 0.
                Integer hashValue = cursor.isNull(hashValueColumnIndex) ? null : Integer.valueOf(cursor.getInt(hashValueColumnIndex));
                preferencesItem = new PreferencesItem(key, value, hashValue);
            }
            return preferencesItem;
        } finally {
            cursor.close();
        }
    }
}
