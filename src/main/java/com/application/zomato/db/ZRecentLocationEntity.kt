/*
 * A row of Z_RECENT_LOCATIONS: an entity id and type, the time it was recorded, and an optional
 * byte payload, with JSON names for Gson.
 */
package com.application.zomato.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "Z_RECENT_LOCATIONS")
data class ZRecentLocationEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int,

    @ColumnInfo(name = "EntityId")
    @SerializedName("entity_id")
    val EntityId: Int,

    @ColumnInfo(name = "EntityType")
    @SerializedName("entity_name")
    val EntityType: String,

    @ColumnInfo(name = "Timestamp")
    @SerializedName("timestamp")
    val Timestamp: Long,

    @ColumnInfo(name = "Bundle")
    @SerializedName("bundle")
    val Bundle: ByteArray?
)
