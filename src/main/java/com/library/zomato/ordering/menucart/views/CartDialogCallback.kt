/*
 * Turns each cart dialog payload into a call to the fragment's cart dialog display.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData

class CartDialogCallback(private val fragment: BaseCartFragment) : Function1<CartDialogData,Unit> {

    override fun invoke(dialogData: CartDialogData) {
        fragment.showCartDialog(dialogData)
    }
}
