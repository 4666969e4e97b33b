/*
 * Holds one reusable SQL statement that deletes every row of HomeDataTable.
 */
package com.application.zomato.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class HomeDataClearStatement (database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "Delete from HomeDataTable"
}
