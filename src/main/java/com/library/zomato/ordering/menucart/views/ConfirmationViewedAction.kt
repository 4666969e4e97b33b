/*
 * Reports to the cart view model, when present, that a confirmation was viewed from the given
 * source.
 */
package com.library.zomato.ordering.menucart.views

class ConfirmationViewedAction(private val fragment : BaseCartFragment, private val source: String) : () -> Unit {
    override fun invoke() {
        fragment.cartViewModel()?.trackConfirmationViewed(source)
    }

}
