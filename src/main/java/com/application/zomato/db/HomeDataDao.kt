package com.application.zomato.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HomeDataDao {
    /**
     * Exact timestamp match. LIMIT 1 picks a single row when several share it.
     */
    @Query("SELECT * from home_data WHERE timestamp = :timestamp ORDER BY timestamp DESC LIMIT 1")
    suspend fun findByTimestamp(timestamp: Long): HomeDataEntity

    @Query("DELETE FROM home_data")
    fun reset()

    /**
     * Removes every row sharing the smallest timestamp, not all rows.
     */
    @Query("DELETE FROM home_data WHERE timestamp = (SELECT MIN(timestamp) FROM home_data)")
    suspend fun deleteAll()

    @Insert
    suspend fun insert(homeDataEntity: HomeDataEntity): Void?

    /**
     * The cached home payload of one cell; null when the cell has no row.
     */
    @Query("Select * From HomeDataTable WHERE cellId = :cellId")
    suspend fun getByCellId(cellId: Long): HomeDataEntity?

    /**
     * Empties the cache without waiting for it.
     */
    fun clearDb()
}
