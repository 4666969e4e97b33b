package com.application.zomato.language.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VernacStringsDao {

    /**
     * Emits every stored string again after each change to the table.
     */
    @Query("Select * From VernacStringsTable")
    fun observeAll(): Flow<List<VernacStringsEntity>>

    /**
     * A string already stored for the same resource and language is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vernacStrings: List<VernacStringsEntity>)
}
