/*
 * Sets voidEvent to null when the repository reports an empty cart, and otherwise asks the
 * repository to fetch the cart.
 */
package com.library.zomato.ordering.menucart.views

class CartEmptyOrFetchAction(private val fragment: BaseCartFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        fragment.cartViewModel?.apply {
            if (cartRepo.isCartEmpty) {
                voidEvent.value = null
            } else {
                cartRepo.fetchCart()
            }
        }
    }
}
