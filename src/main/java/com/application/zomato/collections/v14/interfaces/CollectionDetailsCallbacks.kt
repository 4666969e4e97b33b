package com.application.zomato.collections.v14.interfaces

/**
 * Implemented by the screen hosting a collection, which is told how far the list has scrolled.
 */
interface CollectionDetailsCallbacks {
    fun onScrollChanged(maxOffset: Int, y: Int)
}
