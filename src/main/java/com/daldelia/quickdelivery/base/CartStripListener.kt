package com.daldelia.quickdelivery.base

import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * Told about the cart strip: the cart's items on every change, whether the strip shows, and a tap
 * on checkout.
 */
interface CartStripListener {
    fun updateItems(cartItems: List<CartItem>)
    fun setStripVisible(visible: Boolean)
    fun onCheckoutClicked()
}
