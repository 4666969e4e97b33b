package com.application.zomato.collections.v14.interfaces

/**
 * Told the height of the collection header, which is how far the list scrolls before the toolbar
 * is fully shown.
 */
interface HeaderHeightListener {
    fun setScrollPosition(scrollY: Int)
}
