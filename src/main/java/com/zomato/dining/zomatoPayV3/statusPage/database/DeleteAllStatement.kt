/*
 * Holds the reusable SQL statement that removes every row from ACTIVE_TABLE_BOOKING; deleteAll
 * uses it.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "Delete from ACTIVE_TABLE_BOOKING"
}
