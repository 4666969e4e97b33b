/*
 * Tells the fragment the cart was cleared; the payload is ignored.
 */
package com.library.zomato.ordering.menucart.views

class CartClearedListener(val fragment: BaseCartFragment): (Void?) -> Unit {
    override
    operator fun invoke(v: Void?) {
        fragment.onCartCleared()
    }
}
