package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One active table booking kept on the device until it expires; data is the booking page's
 * offline data as JSON. uniqueId is the row id that Room assigns on insert.
 */
@Entity(tableName = "ACTIVE_TABLE_BOOKING")
class ActiveDiningBookingTable(
    @ColumnInfo(name = "res_name")
    val resName: String?,
    @ColumnInfo(name = "address")
    val address: String?,
    @ColumnInfo(name = "time")
    val time: String?,
    @ColumnInfo(name = "date")
    val date: String?,
    @ColumnInfo(name = "bookingId")
    val bookingId: String?,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "expiry_time")
    val expiryTime: Long,
    @ColumnInfo(name = "data")
    val data: String?
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var uniqueId: Int? = null
}
