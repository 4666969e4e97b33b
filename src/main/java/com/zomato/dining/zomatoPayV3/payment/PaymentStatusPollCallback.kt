/*
 * Turns one poll outcome into one resume of a suspended caller, paired with the retry count
 * currently held in the Ref that the poller also writes. Only a "success" status that carries a
 * non-blank order id becomes Resource.success. A null response, any other status or a poller error
 * becomes Resource.error. A CancellableContinuation accepts one resume, so each instance serves
 * one wait.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class PaymentStatusPollCallback(
    private val resumeContinuation: CancellableContinuation<Pair<Resource<CartPaymentStatusInfo>, Int?>>,
    private val retryCountRef: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller.PollerListener<Any?> {
    override fun onSuccess(result: Any?) {
        // Any result that is not a CartPaymentStatusInfo makes this cast throw ClassCastException.
        val response = result as CartPaymentStatusInfo?
        if (response?.status == "success") {
            // A reported success without an order id still resumes as an error, because the caller
            // gets nothing to act on.
            if (response.orderID.isNullOrBlank()) {
                resumeContinuation.resumeWith(
                    Result.success(
                        Pair(
                            Resource.error(),
                            retryCountRef.element
                        )
                    )
                )
            } else {
                resumeContinuation.resumeWith(Result.success(Pair(Resource.success(response), retryCountRef.element)))
            }
        } else {
            // Covers "pending", failure statuses and a null response alike.
            resumeContinuation.resumeWith(Result.success(Pair(Resource.error(), retryCountRef.element)))
        }
    }

    override fun onError(e: Exception?) {
        // The exception is dropped; the caller only sees Resource.error.
        resumeContinuation.resumeWith(Result.success(Pair(Resource.error(), retryCountRef.element)))
    }
}
