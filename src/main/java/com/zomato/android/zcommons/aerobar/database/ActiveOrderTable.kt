/*
 * Maps one active order to a row of ACTIVE_ORDER. The column names here must match the table that
 * ActiveOrderDB_Impl creates and validates.
 */
package com.zomato.android.zcommons.aerobar.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "ACTIVE_ORDER")
data class ActiveOrderTable(
    @ColumnInfo(name = "Title") var title : String? = null,
    @ColumnInfo(name = "ImageURL") var imageUrl : String? = null,
    @ColumnInfo(name = "OrderId") var orderId : String,
    @ColumnInfo(name = "Timestamp") var timestamp : Long = 0,
    @ColumnInfo(name = "Data") var data : String? = null,
): Serializable {
    /**
     * Left null on new objects so that SQLite assigns the AUTOINCREMENT id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var uniqueId: Int? = null
}
