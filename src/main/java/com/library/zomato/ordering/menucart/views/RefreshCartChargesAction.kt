/*
 * Ignores its argument and asks the cart view model, when present, to refresh cart charges.
 */
package com.library.zomato.ordering.menucart.views

class RefreshCartChargesAction(private val fragment: BaseCartFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        fragment.cartViewModel?.refreshCartCharges()
    }
}
