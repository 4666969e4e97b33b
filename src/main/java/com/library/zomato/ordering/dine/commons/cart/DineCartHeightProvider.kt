package com.library.zomato.ordering.dine.commons.cart

/**
 * A cart screen that can measure the on-screen height spanned by two rows; the loader that
 * replaces those rows takes that height.
 */
interface DineCartHeightProvider : LoaderHeightProvider {
    fun getHeightBetween(position1: Int, position2: Int): Int

    override fun getLoaderHeight(startIndex: Int, endIndex: Int): Int = getHeightBetween(startIndex, endIndex)
}
