/*
 * Shared statement whose SQL deletes every row of cart_table; CartDatabase acquires and releases
 * it for deleteAll.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllStatement: SharedSQLiteStatement {
    constructor(__db: RoomDatabase) : super(__db) {

    }
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM cart_table"
        return _query
    }
}
