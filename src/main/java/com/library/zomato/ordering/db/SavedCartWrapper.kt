/*
 * Gives Java callers synchronous access: each method blocks the calling thread with runBlocking
 * while the DAO query runs on Dispatchers.IO. A null identifier falls back to O2_CART. If
 * savedCartDb has not been assigned, the reads return null or an empty list.
 */
package com.library.zomato.ordering.db

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object SavedCartWrapper {
    /**
     * Null until assigned; JvmField exposes it as a plain static field.
     */
    @JvmField
    var savedCartDb: SavedCartDB? = null

    @JvmStatic
    fun getAllSavedCartsForCartIdentifier(identifier: SavedCartIdentifier?) = runBlocking {
        withContext(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            savedCartDb?.savedCartDao()?.removeCart(identifier ?: SavedCartIdentifier.O2_CART) // removing cart only if it is found to be empty
            // Falls back to emptyList when the database is unset.
            savedCartDb?.savedCartDao()?.getAllSavedCarts(identifier ?: SavedCartIdentifier.O2_CART) ?: emptyList()
        }
    }

    @JvmStatic
    fun getSavedCart(identifier: SavedCartIdentifier?): SavedCartEntity?{
        return runBlocking {
            withContext(Dispatchers.IO) {
                savedCartDb?.savedCartDao()?.getSavedCartByIdentifier(identifier ?: SavedCartIdentifier.O2_CART)
            }
        }
    }

    @JvmStatic
    fun getSavedCartForResID(
        resId: Int,
        identifier: SavedCartIdentifier?
    ): SavedCartEntity?{
        return runBlocking {
            withContext(Dispatchers.IO) {
                savedCartDb?.savedCartDao()?.getSavedCartForResId(resId, identifier ?: SavedCartIdentifier.O2_CART)
            }
        }
    }
}
