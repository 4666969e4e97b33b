/*
 * Logs a confirmation view for the stored source through the cart view model, if present.
 */
package com.library.zomato.ordering.menucart.views

class ConfirmationViewedRetryAction(private val fragment : BaseCartFragment, private val  source : String) : () -> Unit {
    override fun invoke() {
        fragment.cartViewModel()?.trackConfirmationViewed(source)
    }
}
