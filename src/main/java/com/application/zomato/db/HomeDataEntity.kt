/*
 * Room table HomeDataTable: one row per cellId primary key, with a nullable homeData that
 * HomeDataDaoImpl stores as text.
 */
package com.application.zomato.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.application.zomato.tabbed.data.HomeData

@Entity(
        tableName = "HomeDataTable"
)
data class HomeDataEntity (
        @PrimaryKey val cellId: Long,
        @ColumnInfo(name = "homeData")
        val homeData: HomeData?
)
