package com.application.zomato.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.application.zomato.tabbed.data.HomeData

/**
 * The home_data table that HomeDataDao's timestamp queries read and logout empties: a home payload
 * with the time it was stored, its rows read back as HomeDataEntity (cellId, homeData).
 */
@Entity(tableName = "home_data")
data class TimedHomeDataEntity(
    @PrimaryKey val timestamp: Long,
    val cellId: Long,
    @ColumnInfo(name = "homeData")
    val homeData: HomeData?
)
