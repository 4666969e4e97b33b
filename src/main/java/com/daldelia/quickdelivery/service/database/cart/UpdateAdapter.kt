/*
 * Room update adapter that rewrites every column of the cart_table row whose product_id equals the
 * entity's. bind fills placeholders 1 to 12 with the new values in SET order and placeholder 13
 * with productId for the WHERE clause. With UPDATE OR ABORT, a constraint failure aborts the
 * statement.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class UpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<CartItem>(database) {
    /**
     * Position 1 rebinds product_id to the same value used in the WHERE clause, so the key never
     * changes through this adapter.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: CartItem) {
        statement.bindLong(1, entity.productId.toLong())
        val _tmpMerchantId: Int? = entity.merchantId
        if (_tmpMerchantId == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmpMerchantId.toLong())
        }
        val _tmpProductName: String? = entity.productName
        if (_tmpProductName == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpProductName)
        }
        val _tmpQuantity: Int? = entity.quantity
        if (_tmpQuantity == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpQuantity.toLong())
        }
        statement.bindLong(5, entity.unavailableQuantity.toLong())
        val _tmpPrice: Double? = entity.price
        if (_tmpPrice == null) {
            statement.bindNull(6)
        } else {
            statement.bindDouble(6, _tmpPrice)
        }
        val _tmpMrp: Double? = entity.mrp
        if (_tmpMrp == null) {
            statement.bindNull(7)
        } else {
            statement.bindDouble(7, _tmpMrp)
        }
        val _tmpUnit: String? = entity.unit
        if (_tmpUnit == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpUnit)
        }
        val _tmpInventory: Int? = entity.inventory
        if (_tmpInventory == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpInventory.toLong())
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpImageUrl)
        }
        val _tmpAddTimestamp: String? = entity.addTimestamp
        if (_tmpAddTimestamp == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpAddTimestamp)
        }
        val _tmpUpdationTimestamp: String? = entity.updationTimestamp
        if (_tmpUpdationTimestamp == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmpUpdationTimestamp)
        }
        // The thirteenth placeholder is the WHERE key; an item whose productId has no row updates
        // zero rows without an error.
        statement.bindLong(13, entity.productId.toLong())
    }

    /**
     * Nulls in the entity overwrite stored values with NULL. For example, an item with a null
     * price clears the stored price, so the item passed should carry every field it means to keep.
     */
    public override fun createQuery(): String =
        "UPDATE OR ABORT `cart_table` SET `product_id` = ?,`merchant_id` = ?,`product_name` = ?,`quantity` = ?,`unavailable_quantity` = ?,`price` = ?,`mrp` = ?,`unit` = ?,`inventory` = ?,`image_url` = ?,`add_timestamp` = ?,`updation_timestamp` = ? WHERE `product_id` = ?"
}
