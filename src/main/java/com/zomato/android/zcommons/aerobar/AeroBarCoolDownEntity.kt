package com.zomato.android.zcommons.aerobar

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per aero bar id holding impression and tap timestamps and counts.
 */
@Entity(tableName = "aerobar_cool_down")
data class AeroBarCoolDownEntity(
        @PrimaryKey
        var id: String,

        var impTimestamp: Long,

        var tapTimeStamp: Long,

        var impCount: Int,

        var tapCount: Int,

        var sessionId: String,
)
