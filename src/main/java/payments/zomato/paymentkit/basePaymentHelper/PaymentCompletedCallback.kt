/*
 * Resumes a suspended payment call with the navigation listener's completion result, running the
 * helper's error cleanup first.
 */
package payments.zomato.paymentkit.basePaymentHelper

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener

class PaymentCompletedCallback(val continuation: CancellableContinuation<PaymentCompletion>, private val paymentHelper: BasePaymentHelperImpl) : PaymentNavigationListener {
    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        // The isActive check skips both cleanup and resume when the continuation was cancelled or
        // already resumed.
        if (continuation.isActive) {
            paymentHelper.onErrorCleanup()
            continuation.resume(paymentCompletedInfo)
        }
    }

    override fun onStart() {
    }

}
