/*
 * Callback contract for cart events such as dismissal, clearing, saving, sync start and refresh
 * requests, plus reading and writing a saved cart's quantity.
 */
package com.library.zomato.ordering.listeners

import com.library.zomato.ordering.db.SavedCartIdentifier

interface CartListener {

    fun onCartDismissed()

    fun getSavedCartCount(savedCartIdentifier: SavedCartIdentifier): Int

    fun setSavedCartQuantity(quantity: Int, savedCartIdentifier: SavedCartIdentifier)

    fun onRefreshRequested()

    fun onCartCleared()

    fun onCartSyncStarted()

    fun onCartSaved(savedCartIdentifier: SavedCartIdentifier)
}
