package com.zomato.dining.zomatoPayV3

/**
 * Retry action of RefreshCartExceptionHandler's error overlay: loads the cart again.
 */
class RefreshCartCallExceptionAction(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.refreshCartCall()
    }
}
