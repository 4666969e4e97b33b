/*
 * Reusable Room statement that rewrites the timestamp, deeplink and tracking columns of the row
 * chosen by id; the five placeholders bind in that order, with id last.
 */
package com.zomato.android.zcommons.search.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateRecentSearchStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "Update RECENTSEARCHES set Timestamp= ?, Deeplink= ?, TrackingTableName= ?, TrackingPayload= ?   where id =?";
    }

    public UpdateRecentSearchStatement(RoomDatabase database) {
        super(database);
    }

}
