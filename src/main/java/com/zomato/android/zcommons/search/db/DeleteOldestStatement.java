/*
 * Reusable Room statement that deletes the row whose id the subquery picks as the earliest
 * Timestamp for one city and user; parameter 1 binds the city id and parameter 2 the user id.
 */
package com.zomato.android.zcommons.search.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldestStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "Delete from RECENTSEARCHES where id in (Select id from RECENTSEARCHES where CityID=? AND UserID=? order by Timestamp asc limit 1)";
    }

    public DeleteOldestStatement(RoomDatabase database) {
        super(database);
    }

}
