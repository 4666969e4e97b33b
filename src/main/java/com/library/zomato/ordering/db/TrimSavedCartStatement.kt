/*
 * Holds Room's reusable delete statement that, for one cart identifier bound twice, removes rows
 * whose resId is not among the newest N by TimeStamp, with N bound as the third argument.
 */
package com.library.zomato.ordering.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class TrimSavedCartStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM SAVEDCART " +
        "WHERE cart_identifier = ? " +
        "AND resId NOT IN (" +
        "SELECT resId FROM SAVEDCART " +
        "WHERE cart_identifier = ? " +
        "ORDER BY TimeStamp DESC LIMIT ?" +
        ")"
}
