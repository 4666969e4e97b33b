package com.daldelia.quickdelivery.service.database.preferences;

import android.database.Cursor;

import androidx.room.s;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the statement's result to a PreferencesItem, or returns null when there
 * are no rows.
 */
public final class PreferencesItemQuery implements Callable {
    public final PreferencesDaoImpl dao;
    public final s statement;

    public PreferencesItemQuery(PreferencesDaoImpl preferencesDaoImpl, s sVar) {
        this.dao = preferencesDaoImpl;
        this.statement = sVar;
    }

    @Override
    public final Object call() throws Exception {
        String str;
        Cursor cursor = androidx.room.util.b.b(this.dao.database, this.statement);
        try {
            int columnIndex = androidx.room.util.a.a(cursor, "key");
            int columnIndex2 = androidx.room.util.a.a(cursor, "value");
            int columnIndex3 = androidx.room.util.a.a(cursor, "hash_value");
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
            this.statement.f();
        }
    }
}
