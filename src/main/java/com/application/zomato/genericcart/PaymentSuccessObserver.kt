/*
 * Passes the payment's successAction to the fragment's handleClickAction. Nothing happens when the
 * status info or its successAction is null.
 */
package com.application.zomato.genericcart

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

internal class PaymentSuccessObserver(private val cartFragment: GenericCartFragment) : Function1<CartPaymentStatusInfo?, Unit> {
    
    override fun invoke(pair: CartPaymentStatusInfo?) {
        if (pair == null) return
        pair.successAction
            ?.let { action ->
                cartFragment.handleClickAction(action)
            }
    }
}
