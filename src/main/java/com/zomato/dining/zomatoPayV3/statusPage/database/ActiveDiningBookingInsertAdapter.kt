package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase
import androidx.room.j
import androidx.sqlite.db.f

/**
 * Binds one ActiveDiningBookingTable to the nine placeholders of the INSERT below. Indexes 1 to 9
 * follow its column list.
 */
class ActiveDiningBookingInsertAdapter(
  database: RoomDatabase,
) : j<ActiveDiningBookingTable>(database) {
  /**
   * OR ABORT makes a key clash fail only this statement and undo only its own changes.
   */
  public override fun b(): String =
      "INSERT OR ABORT INTO `ACTIVE_TABLE_BOOKING` (`res_name`,`address`,`time`,`date`,`bookingId`,`timestamp`,`expiry_time`,`data`,`id`) VALUES (?,?,?,?,?,?,?,?,?)"

  public override fun d(statement: f, entity: ActiveDiningBookingTable) {
    val resName = entity.resName
    if (resName == null) {
      statement.E0(1)
    } else {
      statement.i0(1, resName)
    }
    val address = entity.address
    if (address == null) {
      statement.E0(2)
    } else {
      statement.i0(2, address)
    }
    val time = entity.time
    if (time == null) {
      statement.E0(3)
    } else {
      statement.i0(3, time)
    }
    val date = entity.date
    if (date == null) {
      statement.E0(4)
    } else {
      statement.i0(4, date)
    }
    val bookingId = entity.bookingId
    if (bookingId == null) {
      statement.E0(5)
    } else {
      statement.i0(5, bookingId)
    }
    statement.p0(6, entity.timestamp)
    statement.p0(7, entity.expiryTime)
    val `data` = entity.`data`
    if (`data` == null) {
      statement.E0(8)
    } else {
      statement.i0(8, `data`)
    }
    // The Int id is widened to Long for binding. A null id is bound as NULL.
    val uniqueId = entity.uniqueId
    if (uniqueId == null) {
      statement.E0(9)
    } else {
      statement.p0(9, uniqueId.toLong())
    }
  }
}
