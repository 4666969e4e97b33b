/*
 * Room access to the preferences table: generated insert, query and delete methods plus one
 * transactional helper that reuses them to skip unchanged writes.
 */
package com.daldelia.quickdelivery.service.database.preferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PreferencesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: PreferencesItem)

    // Replaces the stored item only when its hash value differs from the new one
    @Transaction
    suspend fun insertItem(item: PreferencesItem) {
        val preferenceItemInstance = getItem(item.key)
        val preferenceHashCode = item.hashValue
        if (preferenceItemInstance != null && preferenceItemInstance?.hashValue == preferenceHashCode) return

        // Deletes by key first because the primary key is the hash, so inserting a changed value
        // alone would leave the old row beside the new one.
        deleteItem(item.key)
        insert(item)
    }

    /**
     * A conflict is judged on the hash primary key, not on the key column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertItem(item: PreferencesItem)

    @Query("select * from preferences where _key = :key")
    suspend fun getItem(key: String): PreferencesItem?

    @Query("delete from preferences where _key = :key")
    suspend fun deleteItem(key: String)

    @Query("SELECT * FROM preferences_table WHERE `key`='search_history'")
    fun observeSearchHistory(): Flow<PreferencesItem?>
}
