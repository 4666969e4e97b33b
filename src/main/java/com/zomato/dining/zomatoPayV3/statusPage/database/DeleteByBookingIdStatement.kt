/*
 * Holds the reusable statement that deletes rows whose bookingId equals the single bound value;
 * deleteByBookingId uses it.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByBookingIdStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "Delete from ACTIVE_TABLE_BOOKING where bookingId=?"
}
