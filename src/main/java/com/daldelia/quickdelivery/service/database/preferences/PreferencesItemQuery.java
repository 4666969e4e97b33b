/*
 * Reads the first row of a Room query into a PreferencesItem, or returns null when the query has
 * no rows. The finally block closes the cursor and also releases the statement, so each instance
 * is meant to be run once.
 */
package com.daldelia.quickdelivery.service.database.preferences;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class PreferencesItemQuery implements Callable {
    public final PreferencesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PreferencesItemQuery(PreferencesDaoImpl preferencesDaoImpl, RoomSQLiteQuery statement) {
        this.dao = preferencesDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        String key;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Each lookup throws if the query's result lacks that column. The finally block still
            // closes the cursor and releases the statement.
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
                // Cursor.getInt gives 0 for a SQL NULL, so the isNull check is what keeps a NULL
                // hash_value as null instead of 0.
                Integer hashValue = cursor.isNull(hashValueColumnIndex) ? null : Integer.valueOf(cursor.getInt(hashValueColumnIndex));
                preferencesItem = new PreferencesItem(key, value, hashValue);
            }
            return preferencesItem;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
