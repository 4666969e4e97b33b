/*
 * Holds Room's reusable delete statement that removes every SAVEDCART row under one cart
 * identifier, its only argument.
 */
package com.library.zomato.ordering.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("ktlint:standard:function-naming")
class DeleteSavedCartStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM SAVEDCART WHERE cart_identifier = ?"
}
