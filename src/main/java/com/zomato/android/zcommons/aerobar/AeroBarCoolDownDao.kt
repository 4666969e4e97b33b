/*
 * Room access to the cool-down table: inserting a row with an existing aerobar_id replaces it, and
 * the read returns every row.
 */
package com.zomato.android.zcommons.aerobar

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AeroBarCoolDownDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCoolDownEntity(aeroBarCoolDownCacheData: AeroBarCoolDownEntity)

    @Query("Select * from table_aerobar_cooldown")
    suspend fun getAllCoolDownEntities(): List<AeroBarCoolDownEntity>
}
