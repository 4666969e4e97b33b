/*
 * Hands each cart order item payload to the fragment, together with the fragment's cart items
 * view, which the item is applied to.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

class CartOrderItemCallback(private val fragment: BaseCartFragment) : Function1<CartOrderItemData,Unit> {

    override fun invoke(cartOrderItemData: CartOrderItemData) {
        fragment.handleCartOrderItem(fragment.getCartItemsView(), cartOrderItemData)
    }
}
