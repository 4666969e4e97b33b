/*
 * Hands poller callbacks back to a suspended coroutine by resuming it with a Resource and the last
 * retry count written into the shared reference.
 */
package com.application.zomato.zomatoPayV3.payment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class PaymentStatusPollerListener(private val continuation: CancellableContinuation<Pair<Resource<out CartPaymentStatusInfo>, Int?>>,
                                  private val retryCount: Ref.ObjectRef<Int?>)
    : LifecycleAwarePoller.PollerListener<Any?>
{
    override fun onSuccess(o: Any?) {
        // Only a "success" status with a non-blank order ID counts as success. Any other final
        // status, or a result that is not a status object, resumes with an error.
        if (o is CartPaymentStatusInfo && o.status == "success" && !o.orderID.isNullOrBlank()) {
            continuation.resume(Pair(Resource.success(o), retryCount.element))
        } else {
            continuation.resume(Pair(Resource.error(), retryCount.element))
        }
    }

    /**
     * The exception is dropped here, so the caller gets a plain error plus the retry count reached
     * so far.
     */
    override fun onError(e: Exception?) {
        continuation.resume(Pair(Resource.error(), retryCount.element))
    }
}
