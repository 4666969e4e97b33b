/*
 * Shared statement that sets quantity for one product_id, with quantity bound at position 1 and
 * the key at 2; CartDatabase.updateQuantity acquires it.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateQuantityStatement: SharedSQLiteStatement {


  constructor(database: RoomDatabase) : super(database) {
  }


  public override fun createQuery(): String {
      val _query: String = "UPDATE cart_table SET quantity = ? WHERE product_id = ?"
      return _query
  }
}
