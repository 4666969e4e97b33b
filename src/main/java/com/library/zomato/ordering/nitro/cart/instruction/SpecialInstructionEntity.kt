/*
 * Instructions table row keyed by message text; timestamp, default 0, orders reads newest first.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "Instructions",
)
class SpecialInstructionEntity(@ColumnInfo @PrimaryKey var message: String, @ColumnInfo var timestamp: Long = 0L)
