package com.library.zomato.ordering.menucart.gold

/**
 * Implemented by a screen that wants to know when the gold page has loaded.
 */
interface GoldPageLoadListener {
    fun onPageLoaded()
}
