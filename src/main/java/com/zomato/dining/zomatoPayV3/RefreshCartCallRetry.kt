/*
 * Retry callback that re-runs the view model's refreshCartCall; loadCartPage attaches it to its
 * error overlay.
 */
package com.zomato.dining.zomatoPayV3

class RefreshCartCallRetry(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.refreshCartCall()
    }
}
