/*
 * Binds one ActiveDiningBookingTable to a Room insert statement for ACTIVE_TABLE_BOOKING.
 * EntityInsertionAdapter compiles the SQL from createQuery and calls bind for each entity. For
 * that reason, the column list and the placeholder indexes in bind must stay in the same order.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class ActiveDiningBookingInsertAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<ActiveDiningBookingTable>(database) {
  /**
   * INSERT OR ABORT makes a constraint conflict fail the statement instead of overwriting the row;
   * id is the ninth column.
   */
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `ACTIVE_TABLE_BOOKING` (`res_name`,`address`,`time`,`date`,`bookingId`,`timestamp`,`expiry_time`,`data`,`id`) VALUES (?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: ActiveDiningBookingTable) {
    val resName = entity.resName
    if (resName == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, resName)
    }
    val address = entity.address
    if (address == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, address)
    }
    val time = entity.time
    if (time == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, time)
    }
    val date = entity.date
    if (date == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, date)
    }
    val bookingId = entity.bookingId
    if (bookingId == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, bookingId)
    }
    // Timestamp and expiry are always bound as longs, never as NULL.
    statement.bindLong(6, entity.timestamp)
    statement.bindLong(7, entity.expiryTime)
    val `data` = entity.`data`
    if (`data` == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, `data`)
    }
    // A null uniqueId binds NULL for id, while a set value is written as that exact id.
    val uniqueId = entity.uniqueId
    if (uniqueId == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, uniqueId.toLong())
    }
  }
}
