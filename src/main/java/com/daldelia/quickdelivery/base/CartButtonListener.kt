package com.daldelia.quickdelivery.base

import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * Told while the cart button is busy, when the cart's items change and when checkout is tapped.
 */
interface CartButtonListener {
    fun onLoadingChanged(isBusy: Boolean)
    fun onCartItemsUpdated(cartItems: List<CartItem>)
    fun onCheckoutClicked()
}
