/*
 * Callable action that clears the view model's place-order in-progress flag when run.
 */
package com.application.zomato.feedingindia.cartPage.domain

class PlaceOrderProgressEndAction(private val viewModel: FeedingIndiaCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        viewModel.isPlaceOrderActionRequestOngoing = false
    }
}
