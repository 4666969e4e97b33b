package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.RoomDatabase
import androidx.room.j
import androidx.sqlite.db.f

@Suppress("unchecked_cast")
class InstructionInsertionAdapter(database: RoomDatabase) : j<SpecialInstructionEntity>(database) {
    override fun b(): String {
        return "INSERT OR REPLACE INTO `Instructions` (`message`,`timestamp`) VALUES (?,?)"
    }

    /**
     * Binds message to slot 1 and timestamp to slot 2, matching the column order in the INSERT
     * above.
     */
    override fun d(statement: f, entity: SpecialInstructionEntity?) {
        if (entity!!.message == null) {
            // Binds SQL NULL, which the NOT NULL column would reject.
            statement.E0(1)
        } else {
            statement.i0(1, entity!!.message)
        }
        statement.p0(2, entity.timestamp!!.toLong())
    }
}
