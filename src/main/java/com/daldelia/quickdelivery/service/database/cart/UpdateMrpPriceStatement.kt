/*
 * Shared statement whose SQL sets mrp, price, quantity, unavailable_quantity and
 * updation_timestamp for one product_id. Callers bind those five values at positions 1 to 5 and
 * the key at 6.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateMrpPriceStatement : SharedSQLiteStatement {
  constructor(database: RoomDatabase) : super(database) {
  }

  public override fun createQuery(): String {
    val _query: String = "UPDATE cart_table SET mrp = ?, price = ?, quantity = ?, unavailable_quantity = ?, updation_timestamp = ? WHERE product_id = ?"
    return _query
  }
}
