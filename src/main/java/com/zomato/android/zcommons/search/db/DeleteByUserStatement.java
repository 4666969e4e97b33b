/*
 * Reusable Room statement that deletes every recent-search row of one user across all cities; its
 * single parameter binds the user id.
 */
package com.zomato.android.zcommons.search.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "Delete from RECENTSEARCHES where UserID=?";
    }

    public DeleteByUserStatement(RoomDatabase database) {
        super(database);
    }

}
