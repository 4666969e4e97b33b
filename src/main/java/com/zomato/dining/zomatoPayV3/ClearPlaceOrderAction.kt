/*
 * Action that resets order placement by clearing the placing flag and cart params.
 */
package com.zomato.dining.zomatoPayV3

class ClearPlaceOrderAction(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.isPlacingOrder = false
        viewModel.cartParams.clear()
    }
}
