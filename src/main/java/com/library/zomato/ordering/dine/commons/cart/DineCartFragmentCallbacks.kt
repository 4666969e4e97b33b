package com.library.zomato.ordering.dine.commons.cart

/**
 * A cart screen that can measure the on-screen gap spanned by two rows; the loader that replaces
 * those rows takes that height.
 */
interface DineCartFragmentCallbacks : DineLoaderHeightProvider {
    fun getGapBetween(position: Int, nextPosition: Int): Int

    override fun getLoaderHeight(startIndex: Int, endIndex: Int): Int = getGapBetween(startIndex, endIndex)
}
