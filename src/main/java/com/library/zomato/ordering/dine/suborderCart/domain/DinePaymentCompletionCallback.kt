/*
 * Hands the PaymentCompletion from payment navigation to a suspended coroutine. onStart does
 * nothing.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import kotlinx.coroutines.CancellableContinuation
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener

internal class DinePaymentCompletionCallback(
    private val continuation: CancellableContinuation<PaymentCompletion>
) : PaymentNavigationListener {

    override fun onStart() {}

    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        // Resuming a continuation twice throws IllegalStateException, so a repeated or late
        // onNavigate is ignored.
        if(continuation.isActive) {
            continuation.resumeWith(Result.success(paymentCompletedInfo))
        }
    }
}
