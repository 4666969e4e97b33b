/*
 * Room deletion adapter that removes cart_table rows by product_id. bind puts only the entity's
 * productId into the single placeholder, so every other field of the passed CartItem is ignored.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class DeleteAdapter : EntityDeletionOrUpdateAdapter<CartItem> {
    constructor(database: RoomDatabase) : super(database) {

    }

    public override fun bind(statement: SupportSQLiteStatement, entity: CartItem) {
        statement.bindLong(1, entity.productId.toLong())
    }

    public override fun createQuery(): String {
        return "DELETE FROM `cart_table` WHERE `product_id` = ?"
    }
}
