package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * A change of the local cart items makes the cart reload, so the checkout button shows loading
 * until handleCheckout renders the new response. An empty cart closes the screen instead.
 */
class CartFragmentFooterObserver(private val fragment: CartFragment) : Observer<List<CartItem>> {
    override fun onChanged(value: List<CartItem>) {
        if (value.isNotEmpty()) {
            fragment.updateCheckoutButton(true)
            fragment.loadCart()
        }
    }
}
