/*
 * Links a LifecycleAwarePoller to a suspended coroutine by resuming the continuation with a
 * Resource and the retry count. The count is read from a shared Ref at the moment of resuming.
 * Success requires a message of "success" in any letter case, or a status of exactly "success"
 * together with a non-blank order ID. All other results, and all poller errors, resume with an
 * error.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class PaymentStatusPollCallback(
    private val continuation: CancellableContinuation<Pair<Resource<GiftCartPaymentStatusResponse>, Int?>>,
    private val retryCount: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller.PollerListener<GiftCartPaymentStatusResponse?> {
    override fun onSuccess(data: GiftCartPaymentStatusResponse?) {
        // Only the message is lowercased, so the status check below stays case-sensitive: a status
        // of "SUCCESS" resumes with an error.
        val messageString = data?.message?.lowercase()
        if (messageString == SUCCESS_STATE_TYPE) {
            continuation.resume(Pair(Resource.success(data), retryCount.element))
        } else if (data?.status == SUCCESS_STATE_TYPE) {
            if (data.orderID.isNullOrBlank().not()) {
                continuation.resume(Pair(Resource.success(data), retryCount.element))
            } else {
                continuation.resume(Pair(Resource.error(), retryCount.element))
            }
        } else {
            continuation.resume(Pair(Resource.error(), retryCount.element))
        }
    }

    override fun onError(error: Exception?) {
        continuation.resume(Pair(Resource.error(), retryCount.element))
    }

    companion object {
        private const val SUCCESS_STATE_TYPE = "success"
    }

}
