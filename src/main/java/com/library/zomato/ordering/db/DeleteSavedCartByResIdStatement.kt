/*
 * Holds Room's reusable delete statement that removes SAVEDCART rows matching both a resId and a
 * cart identifier, bound as arguments 1 and 2.
 */
package com.library.zomato.ordering.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("ktlint:standard:function-naming")
class DeleteSavedCartByResIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM SAVEDCART WHERE resId = ? AND cart_identifier = ?"
}
