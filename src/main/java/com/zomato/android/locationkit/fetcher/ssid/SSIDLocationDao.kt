/*
 * Room access to the SSIDLOCATION table: upsert, lookup by SSID, full listing and batch delete,
 * all as suspend calls.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SSIDLocationDao {
    /**
     * A conflicting row is replaced rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(x: SSIDLocationEntity)

    @Query("SELECT * FROM SSIDLOCATION WHERE SSID = :ssid")
    suspend fun findBySsid(ssid: String?): SSIDLocationEntity?

    @Query("SELECT * FROM SSIDLOCATION")
    suspend fun getAll(): List<SSIDLocationEntity>

    @Delete
    suspend fun deleteAll(locations: List<SSIDLocationEntity>)
}
