package com.daldelia.quickdelivery.service.database.cart

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * The cart table. CartDatabase implements the queries and runs the transactional defaults below
 * inside a transaction.
 */
@Dao
interface CartDao {
    @get:Query("SELECT * FROM cart_table")
    val all: Flow<List<CartItem>>

    @Query("SELECT * from cart_table WHERE product_id = :productId ")
    suspend fun getCartItem(productId: Int): CartItem?

    @Query("SELECT quantity from cart_table WHERE product_id = :productId ")
    suspend fun getQuantity(productId: Int): Int?

    @Query("SELECT unavailable_quantity from cart_table WHERE product_id = :productId ")
    suspend fun getUnavailableQuantity(productId: Int): Int?

    @Query("UPDATE cart_table SET quantity = :quantity WHERE product_id = :productId")
    suspend fun updateQuantity(productId: Int, quantity: Int)

    @Query("UPDATE cart_table SET product_name = :name WHERE product_id = :id")
    suspend fun updateProductName(id: Int, name: String)

    @Query("UPDATE cart_table SET mrp = :mrp, price = :price, quantity = :quantity, unavailable_quantity = :unavailableQuantity, merchant_id = :merchantId, inventory = :inventory, product_name = :productName, unit = :unit, image_url = :imageUrl WHERE product_id = :productId")
    suspend fun updateProductDetails(
        mrp: Double,
        price: Double,
        quantity: Int,
        unavailableQuantity: Int,
        productId: Int,
        merchantId: Int?,
        inventory: Int?,
        productName: String?,
        unit: String?,
        imageUrl: String?
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(vararg items: CartItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAndGetIds(items: List<CartItem>): List<Long>

    @Update
    suspend fun updateItem(item: CartItem)

    @Delete
    suspend fun deleteItems(vararg items: CartItem)

    @Query("DELETE FROM cart_table")
    suspend fun deleteAll()

    suspend fun getProductQuantity(productId: Int): Int? = getQuantity(productId)

    suspend fun clearCart() = deleteAll()

    /**
     * A product already in the cart goes up by one; a new one is added with quantity 1 and both
     * timestamps set to now (seconds).
     */
    @Transaction
    suspend fun insertItem(newItem: CartItem): CartOperation {
        if (getQuantity(newItem.productId) != null) return incrementQuantity(newItem)
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        insertItems(newItem.copy(quantity = 1, addTimestamp = timestamp, updationTimestamp = timestamp))
        return CartOperation.ITEM_ADDED
    }

    /**
     * The item's inventory, when given, caps the quantity.
     */
    @Transaction
    suspend fun incrementQuantity(item: CartItem): CartOperation {
        val quantity = getQuantity(item.productId) ?: return insertItem(item)
        val limit = item.inventory
        if (limit != null && quantity >= limit) return CartOperation.ITEM_MAX_REACHED
        updateQuantity(item.productId, quantity + 1)
        return CartOperation.ITEM_UPDATED
    }

    /**
     * The last unit removes the row.
     */
    @Transaction
    suspend fun decrementQuantity(item: CartItem): CartOperation {
        val quantity = getQuantity(item.productId) ?: return CartOperation.ITEM_MIN_REACHED
        if (quantity <= 1) {
            deleteItems(item)
            return CartOperation.ITEM_REMOVED
        }
        updateQuantity(item.productId, quantity - 1)
        return CartOperation.ITEM_UPDATED
    }

    /**
     * Writes the whole row; an existing row keeps its add time.
     */
    @Transaction
    suspend fun replaceItem(newItem: CartItem): CartOperation {
        val existing = getCartItem(newItem.productId)
        if (existing == null) {
            insertItems(newItem)
            return CartOperation.ITEM_ADDED
        }
        updateItem(newItem.copy(addTimestamp = existing.addTimestamp))
        return CartOperation.ITEM_UPDATED
    }

    /**
     * A null or non-positive quantity removes the item; otherwise its row is replaced.
     */
    @Transaction
    suspend fun applyItemChange(item: CartItem): CartOperation {
        val quantity = item.quantity
        if (quantity == null || quantity <= 0) {
            deleteItems(item)
            return CartOperation.ITEM_REMOVED
        }
        return replaceItem(item)
    }

    /**
     * The cart afterwards holds exactly these items.
     */
    @Transaction
    suspend fun replaceItems(items: Array<CartItem>) {
        deleteAll()
        insertItems(*items)
    }

    /**
     * Removals run first, then each addition goes through insertItem.
     */
    @Transaction
    suspend fun replaceItems(removeItems: List<CartItem>, addItems: List<CartItem>) {
        deleteItems(*removeItems.toTypedArray())
        addItems.forEach { insertItem(it) }
    }

    /**
     * Only products already in the cart are touched. A null quantity keeps the stored one.
     */
    @Transaction
    suspend fun updateItems(vararg items: CartItem) {
        items.forEach {
            updateProductDetails(
                it.mrp ?: 0.0, it.price ?: 0.0, it.quantity ?: getQuantity(it.productId) ?: 0,
                it.unavailableQuantity, it.productId, it.merchantId, it.inventory, it.productName,
                it.unit, it.imageUrl
            )
        }
    }

    /**
     * Pairs are (product id, value). Image urls are written on rows that exist.
     */
    @Transaction
    suspend fun updateProducts(productNames: ArrayList<Pair<Int, String>>, newImageUrlList: ArrayList<Pair<Int, String>>) {
        productNames.forEach { updateProductName(it.first, it.second) }
        newImageUrlList.forEach { (id, url) ->
            getCartItem(id)?.let { updateItem(it.copy(imageUrl = url)) }
        }
    }

    /**
     * Products already in the cart are left as they are; returns the row ids of the inserted ones.
     */
    @Transaction
    suspend fun insertItemsIfMissing(items: List<CartItem>): List<Long> =
        insertAndGetIds(items.filter { getQuantity(it.productId) == null })
}
