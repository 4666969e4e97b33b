package com.daldelia.quickdelivery.base

import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * Told when the cart strip shows or hides, when the cart's items change and when checkout is
 * tapped.
 */
interface CartChangeListener {
    fun onStateChanged(visible: Boolean)
    fun onCartItemsChanged(cartItems: List<CartItem>)
    fun onCheckoutClicked()
}
