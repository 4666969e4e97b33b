/*
 * Shows the failure message as a long Toast, but only if the fragment is added and its activity is
 * neither finishing nor destroyed. A null message does nothing.
 */
package com.application.zomato.genericcart

import android.widget.Toast
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

internal class PaymentFailureObserver(private val cartFragment: GenericCartFragment) : Function1<PaymentFailureData, Unit> {
        
    override fun invoke(data: PaymentFailureData) {
        data.message?.let { msg ->
            cartFragment.takeIf { it.isAdded }
                ?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { activity ->
                    Toast.makeText(cartFragment.context, msg, Toast.LENGTH_LONG)
                        .show()
                }
        }
    }
}
