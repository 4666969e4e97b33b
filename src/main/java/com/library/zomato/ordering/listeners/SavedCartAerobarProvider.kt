package com.library.zomato.ordering.listeners

import com.library.zomato.ordering.db.SavedCartIdentifier

/**
 * Host side of the saved-cart aerobars: shows the bar of a saved cart, maps a cart identifier to
 * its aerobar type and clears the bars.
 */
interface SavedCartAerobarProvider {
    fun clear()

    fun getAerobarType2(savedCartIdentifier: SavedCartIdentifier?): Int

    fun showSavedCart(resId: Int, cartIdentifier: SavedCartIdentifier?)

    fun showLatestSavedCart(cartIdentifier: SavedCartIdentifier?)

    fun showAllSavedCarts()

    fun resetAerobarSubtitles()

    fun removeAllSavedCarts()
}
