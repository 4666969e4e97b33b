/*
 * Room entity for one preference row, keyed in the database by the value's hash rather than by its
 * name.
 */
package com.daldelia.quickdelivery.service.database.preferences

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "preferences")
data class PreferencesItem(
    @ColumnInfo(name = "_key")
    val key: String,

    @ColumnInfo(name = "_value")
    val value: String?,

    @ColumnInfo(name = "hashCode")
    @PrimaryKey
    val hashValue: Int?
) : Serializable {

    /**
     * Derives hashValue from the value text.
     */
    constructor(key: String, value: String) : this(key, value, value.hashCode())
}
