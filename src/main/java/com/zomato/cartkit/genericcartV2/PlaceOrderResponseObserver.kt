/*
 * Sends the response's post-payment action and then its failure action to handleAction; both run
 * if both are present, and a null response does nothing.
 */
package com.zomato.cartkit.genericcartV2

import kotlin.jvm.functions.Function1

internal class PlaceOrderResponseObserver(private val cartFragment: GenericCartFragment) :
    Function1<GenericCartPlaceOrderResponse?, Unit> {
    override fun invoke(placeOrderResponse: GenericCartPlaceOrderResponse?) {
        placeOrderResponse?.postPaymentClickAction?.let {
            cartFragment.handleAction(it)
        }
        placeOrderResponse?.failureAction?.let {
            cartFragment.handleAction(it)
        }
    }
}
