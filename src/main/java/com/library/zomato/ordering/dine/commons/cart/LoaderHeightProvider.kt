package com.library.zomato.ordering.dine.commons.cart

/**
 * Gives the pixel height that a loader should take when it replaces the rows from startIndex to
 * endIndex, so the list does not jump while they refresh.
 */
interface LoaderHeightProvider {
    fun getLoaderHeight(startIndex: Int, endIndex: Int): Int
}
