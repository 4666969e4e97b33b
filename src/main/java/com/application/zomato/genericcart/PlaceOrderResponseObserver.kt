/*
 * Routes a place-order result to the fragment's click handling: the post-payment action first,
 * then the failure action, each only if present.
 */
package com.application.zomato.genericcart

internal class PlaceOrderResponseObserver(
    private val fragment: GenericCartFragment
) : (GenericCartPlaceOrderResponse?) -> Unit {
    override fun invoke(data: GenericCartPlaceOrderResponse?) {
        data?.postPaymentClickAction?.also {
            fragment.handleClickAction(it)
        }
        data?.failureAction?.also {
            fragment.handleClickAction(it)
        }
    }
}
