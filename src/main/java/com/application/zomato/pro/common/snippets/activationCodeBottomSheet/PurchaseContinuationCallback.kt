/*
 * Bridges the callback-based purchase API to a suspending caller. A success with an order resumes
 * the continuation with that order, and a failure or a null order resumes it with an exception.
 * The isActive checks stop a resume after cancellation or after an earlier callback.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.payments.PurchaseAsync
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class PurchaseContinuationCallback(val continuation: CancellableContinuation<PurchaseOrder>) : PurchaseAsync() {
    override fun onFailure() {
        if (continuation.isActive) continuation.resumeWithException(Throwable("Make purchase call failed"))
    }

    override fun onPurchaseCancelled() {}

    override fun onSuccess(purchaseOrder: PurchaseOrder?) { if (continuation.isActive) {
        if (purchaseOrder != null) {
            continuation.resume(purchaseOrder)
        } else {
            continuation.resumeWithException(Throwable("Make purchase call failed"))
        }

    }}
}
