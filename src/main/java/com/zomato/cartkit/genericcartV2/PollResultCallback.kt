/*
 * Bridges poller results into a suspended coroutine. Each callback resumes the continuation with a
 * resource paired with the retry count read from the shared reference. Only a success status that
 * carries a non-blank order id resumes with success. Any other status, a missing order id, or a
 * poller error resumes with an error.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class PollResultCallback(
    private val continuation: CancellableContinuation<Pair<Resource<CartPaymentStatusInfo?>, Int?>>,
    private val retryCountRef: Ref.ObjectRef<Int?>,
) : LifecycleAwarePoller.PollerListener<CartPaymentStatusInfo?> {

    override fun onSuccess(data: CartPaymentStatusInfo?) {
        if (data?.status == "success") {
            val orderID = data?.orderID
            // Whitespace-only ids also count as missing, so a success status without a usable id
            // becomes an error.
            if (orderID == null || orderID.isBlank()) {
                continuation.resume(Pair(Resource.error<CartPaymentStatusInfo?>(), retryCountRef.element))
            } else {
                continuation.resume(Pair(Resource.success(data), retryCountRef.element))
            }
        } else {
            continuation.resume(Pair(Resource.error<CartPaymentStatusInfo?>(), retryCountRef.element))
        }
    }

    override fun onError(exception: Exception?) {
        // The exception is dropped, so the caller sees only an error resource plus the current
        // retry count.
        continuation.resume(Pair(Resource.error<CartPaymentStatusInfo?>(), retryCountRef.element))
    }
}
