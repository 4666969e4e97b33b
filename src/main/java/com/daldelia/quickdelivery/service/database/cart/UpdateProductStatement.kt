/*
 * Shared statement updating nine product columns for one product_id, with the key at placeholder
 * 10 and both timestamps left untouched. CartDatabase.updateProductDetails binds and executes it.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateProductStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE cart_table SET mrp = ?, price = ?, quantity = ?, unavailable_quantity = ?, merchant_id = ?, inventory = ?, product_name = ?, unit = ?, image_url = ? WHERE product_id = ?"
    }

}
