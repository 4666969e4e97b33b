/*
 * Retry action for the error overlay: invoking it calls the view model's refreshCartCall.
 */
package com.application.zomato.zomatoPayV3

internal class CoroutineExceptionHandlerSignalAction(
    private val cartViewModel: ZomatoPayV3CartViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        cartViewModel.refreshCartCall()
    }
}
