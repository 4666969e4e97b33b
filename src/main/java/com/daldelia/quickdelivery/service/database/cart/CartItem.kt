/*
 * Room entity for one row of cart_table keyed by product_id, so the table holds at most one row
 * per product. Only productId and unavailableQuantity are non-null, and columns without ColumnInfo
 * take the property name.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart_table")
data class CartItem(
    @PrimaryKey @ColumnInfo(name = "product_id") val productId: Int,
    @ColumnInfo(name = "merchant_id") val merchantId: Int?,
    @ColumnInfo(name = "product_name") val productName: String?,
    var quantity: Int?,
    @ColumnInfo(name = "unavailable_quantity") val unavailableQuantity: Int,
    val price: Double?,
    val mrp: Double?,
    val unit: String?,
    val inventory: Int?,
    @ColumnInfo(name = "image_url") var imageUrl: String?,
    @ColumnInfo(name = "add_timestamp") var addTimestamp: String?,
    @ColumnInfo(name = "updation_timestamp") var updationTimestamp: String?
)
