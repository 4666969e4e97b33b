/*
 * Fills Room's insert statement from a SpecialInstructionEntity. The message goes into placeholder
 * 1 and the timestamp into placeholder 2, since placeholders count from one. Because the statement
 * is OR REPLACE, a row with an existing message is overwritten.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("unchecked_cast")
class InstructionInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<SpecialInstructionEntity>(database) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `Instructions` (`message`,`timestamp`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: SpecialInstructionEntity) {
        if (entity!!.message == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity!!.message)
        }
        statement.bindLong(2, entity.timestamp!!.toLong())
    }
}
