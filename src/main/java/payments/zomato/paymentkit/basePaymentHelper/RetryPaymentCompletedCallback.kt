/*
 * Resumes a suspended retry-payment call with the retry listener's completion info, running the
 * helper's error cleanup first.
 */
package payments.zomato.paymentkit.basePaymentHelper

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.RetryCompletionListener

class RetryPaymentCompletedCallback(val continuation: CancellableContinuation<MakePaymentWithRetryCompleteInfo>, private val paymentHelper: BasePaymentHelperImpl) : RetryCompletionListener {
    override fun onComplete(paymentCompletedInfo: MakePaymentWithRetryCompleteInfo) {
        // Guarded by isActive, so a cancelled or already-resumed continuation gets neither the
        // cleanup nor a second resume.
        if (continuation.isActive) {
            paymentHelper.onErrorCleanup()
            continuation.resume(paymentCompletedInfo)
        }
    }

    override fun onStart() {
    }

}
