/*
 * Resumes a suspended caller with the PaymentCompletion delivered on navigation; onStart does
 * nothing.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener

class DinePaymentCompletionCallback(
    private val continuation: CancellableContinuation<PaymentCompletion>,
) : PaymentNavigationListener {

    override fun onStart() {
        // no-op
    }

    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        // isActive is false once the continuation is cancelled or already resumed, so any later
        // onNavigate is ignored.
        if (continuation.isActive) {
            continuation.resume(paymentCompletedInfo)
        }
    }
}
