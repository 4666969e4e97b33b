/*
 * Unpacks a triple of cart data and passes it to the fragment's updateCartItems along with the
 * current cart mode.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData

import java.util.ArrayList

class CartTripleListener (val fragment: BaseCartFragment): (Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData?, CartBillItemData?>) -> Unit {
    override
    operator fun invoke(triple: Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData?, CartBillItemData?>) {
        // The order items are always present, but the special instructions and the bill data may
        // be null and are passed on as they are.
        fragment.updateCartItems(
                fragment.getCartMode(),
                triple.first,
                triple.second,
                triple.third
        )
    }
}
