/*
 * Ends order placement: clears placingOrder and empties the pending placeOrderRequests.
 */
package com.application.zomato.zomatoPayV3

internal class PlaceOrderProgressEndAction(
    private val cartViewModel: ZomatoPayV3CartViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        cartViewModel.placingOrder = false
        cartViewModel.placeOrderRequests.clear()
    }
}
