/*
 * One row per aero bar id, holding the last impression and tap timestamps, their counts and a
 * session id. AeroBarCacheHelper converts these rows to and from AeroBarCoolDownData field by
 * field.
 */
package com.zomato.android.zcommons.aerobar

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_aerobar_cooldown")
data class AeroBarCoolDownEntity(
        @PrimaryKey
        @ColumnInfo(name = "aerobar_id")
        var id: String,

        @ColumnInfo(name = "imp_timestamp")
        var impTimestamp: Long,

        @ColumnInfo(name = "tap_timestamp")
        var tapTimeStamp: Long,

        @ColumnInfo(name = "imp_count")
        var impCount: Int,

        @ColumnInfo(name = "tap_count")
        var tapCount: Int,

        @ColumnInfo(name = "session_id")
        var sessionId: String,
)
