/*
 * Callable action that reloads the cart through the given view model.
 */
package com.application.zomato.feedingindia.cartPage.domain

class PaymentRetryCartLoadAction(private val viewModel: FeedingIndiaCartViewModelImpl) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.loadCart()
    }
}
