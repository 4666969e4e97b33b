/*
 * Room DAO for saved_cart_table, where every query is scoped by a SavedCartIdentifier. Most reads
 * skip rows flagged isEmptyCart, but the per-restaurant lookup does not. Deletes remove only
 * empty-flagged rows, every row for an identifier, or one restaurant's row.
 */
package com.library.zomato.ordering.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SavedCartDao {
    /**
     * Deletes only rows flagged empty and leaves carts that still hold items.
     */
    @Query("delete from saved_cart_table where identifier=:identifier and isEmptyCart=1")
    fun removeCart(identifier: SavedCartIdentifier)

    @Query("delete from saved_cart_table where identifier=:identifier")
    fun clearCart(identifier: SavedCartIdentifier)

    @Query("select * from saved_cart_table where identifier=:identifier and resId = :resId")
    fun getSavedCartForResId(
        resId: Int,
        identifier: SavedCartIdentifier
    ): SavedCartEntity?

    @Query("select * from saved_cart_table where isEmptyCart=0 and identifier=:identifier group by resId, id order by millis desc")
    fun getAllSavedCarts(identifier: SavedCartIdentifier): ArrayList<SavedCartEntity>

    /**
     * Uses the same filter and ordering as getAllSavedCarts, but limit 1 returns only the newest
     * row by millis, or null.
     */
    @Query("select * from saved_cart_table where identifier=:identifier and isEmptyCart=0 group by resId, id order by millis desc limit 1")
    fun getSavedCartByIdentifier(identifier: SavedCartIdentifier): SavedCartEntity?

    @Query("delete from saved_cart_table where resId=:resId and identifier=:identifier")
    fun removeSavedCart(resId: Int, identifier: SavedCartIdentifier)

    /**
     * REPLACE overwrites a conflicting row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCart(cart: SavedCartEntity?)
}
