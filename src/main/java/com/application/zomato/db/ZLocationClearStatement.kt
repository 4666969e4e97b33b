/*
 * Reusable SQL statement that deletes all rows of Z_RECENT_LOCATIONS in one call.
 */
package com.application.zomato.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ZLocationClearStatement (database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM Z_RECENT_LOCATIONS"
}
