/*
 * Connects PurchaseAsync callbacks to a coroutine. A non-null order resumes the coroutine with
 * that order, while a null order or a failure resumes it with an exception. A cancelled purchase
 * leaves the coroutine suspended.
 */
package com.application.zomato.pro.membership.data

import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.payments.PurchaseAsync
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PurchaseCallTask(private val continuation: CancellableContinuation<PurchaseOrder>) :
    PurchaseAsync() {

    override fun onSuccess(result: PurchaseOrder?) {
        result?.let {
            // The return stops the exception below from firing, since a continuation may be
            // resumed only once.
            return continuation.resume(result)
        }

        continuation.resumeWithException(Throwable("Make purchase call failed"))
    }

    override fun onFailure() {
        continuation.resumeWithException(Throwable("Make purchase call failed"))
    }

    override fun onPurchaseCancelled() {
        // Nothing to do when the purchase is cancelled
    }
}
