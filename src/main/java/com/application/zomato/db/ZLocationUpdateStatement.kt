/*
 * Reusable UPDATE that sets timestamp and Bundle on every row that matches both an EntityId and an
 * EntityType, bound in that placeholder order.
 */
package com.application.zomato.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ZLocationUpdateStatement (database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "UPDATE Z_RECENT_LOCATIONS SET timestamp = ?,Bundle = ? WHERE EntityId = ? AND EntityType = ?"
}
