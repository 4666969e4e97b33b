package com.library.zomato.ordering.menucart

/**
 * Told when the cart has finished loading.
 */
interface CartLoadListener {
    fun onCartLoaded()
}
