/*
 * Holds the reusable Room statement that empties the Instructions table for
 * InstructionDaoImpl.deleteAllInstructions.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("unchecked_cast")
class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "delete from Instructions"
    }
}
