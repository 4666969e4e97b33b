/*
 * Retry action that, when invoked, calls the view model's refreshCartCall.
 */
package com.application.zomato.zomatoPayV3

internal class LoadCartSignalAction(
    private val cartViewModel: ZomatoPayV3CartViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        cartViewModel.refreshCartCall()
    }
}
