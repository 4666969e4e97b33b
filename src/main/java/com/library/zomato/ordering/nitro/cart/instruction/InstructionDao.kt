/*
 * Room data-access contract for the Instructions table, with four operations: read all rows newest
 * first by timestamp, clear the table, insert a row that replaces any row with the same key, and
 * start a clear without suspending.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InstructionDao {

    @Query("select * from Instructions order by timestamp desc")
    suspend fun getAllInstructions(): List<SpecialInstructionEntity>

    @Query("delete from Instructions")
    suspend fun deleteAllInstructions()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstruction(instruction: SpecialInstructionEntity)

    fun deleteAllInstructionsAsync()
}
