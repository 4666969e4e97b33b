package com.daldelia.quickdelivery.service.database.preferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PreferencesDao {

    // Rows are keyed by the value's hash, so an existing row for the same key is removed first.
    @Transaction
    suspend fun insertItem(item: PreferencesItem) {
        val existing = getItem(item.key)
        if (existing != null) {
            deleteItem(item.key)
        }
        upsertItem(item)
    }

    /**
     * REPLACE matches on the hashCode primary key, not on _key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertItem(item: PreferencesItem)

    /**
     * Returns null when no row has this key.
     */
    @Query("select * from preferences where _key = :key")
    suspend fun getItem(key: String): PreferencesItem?

    @Query("delete from preferences where _key = :key")
    suspend fun deleteItem(key: String)
}
