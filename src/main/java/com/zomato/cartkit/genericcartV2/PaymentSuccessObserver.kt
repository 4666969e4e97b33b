/*
 * Passes a payment status's success action to the fragment; a null status or a null action does
 * nothing.
 */
package com.zomato.cartkit.genericcartV2

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class PaymentSuccessObserver(private val fragment: GenericCartFragment) : (CartPaymentStatusInfo?) -> Unit {
    override fun invoke(status: CartPaymentStatusInfo?) {
        status?.successAction?.let { fragment.handleAction(it) }
    }
}
