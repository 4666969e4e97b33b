/*
 * When invoked, tells the view model that place-order progress has finished, then starts checkout
 * through its payment helper.
 */
package com.application.zomato.feedingindia.cartPage.domain

class PlaceOrderProgressStartAction(private val viewModel: FeedingIndiaCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        viewModel.onPlaceOrderProgressCompleted()
        viewModel.paymentHelper.onCheckoutClicked()
    }
}
