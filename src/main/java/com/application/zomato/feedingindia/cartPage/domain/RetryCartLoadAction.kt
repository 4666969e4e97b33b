/*
 * Lambda-typed action that reloads the cart via the view model.
 */
package com.application.zomato.feedingindia.cartPage.domain

class RetryCartLoadAction(private val viewModel: FeedingIndiaCartViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.loadCart()
    }
}
