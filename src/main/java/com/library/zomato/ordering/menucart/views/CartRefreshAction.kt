/*
 * Ignores its Void? argument and asks the fragment to refresh the cart.
 */
package com.library.zomato.ordering.menucart.views

class CartRefreshAction(private val fragment: BaseCartFragment) :
    (Void?) -> Unit {
    override fun invoke(it: Void?) {
        fragment.refreshCart()
    }
}
