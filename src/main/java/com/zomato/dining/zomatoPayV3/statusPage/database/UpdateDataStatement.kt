/*
 * Holds the reusable update that sets the data column by id. The first placeholder takes the data
 * and the second takes the id.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateDataStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "Update ACTIVE_TABLE_BOOKING set Data= ? where id =?"
}
