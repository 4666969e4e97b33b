/*
 * Bridges a payment status poller to a suspended coroutine. Each callback resumes the continuation
 * with a resource paired with the integer held in the shared reference at that moment.
 */
package com.application.zomato.genericcart

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class GenericCartPollCallback(private val continuation: CancellableContinuation<Pair<Resource<CartPaymentStatusInfo?>, Int?>>, private val elementRef: Ref.ObjectRef<Int?>) : LifecycleAwarePoller.PollerListener<CartPaymentStatusInfo?>{
    override fun onSuccess(data: CartPaymentStatusInfo?) {
        val adapterResponse = data as CartPaymentStatusInfo?
        if (adapterResponse != null && adapterResponse.status == "success" && !adapterResponse.orderID.isNullOrBlank()) {
            continuation.resumeWith(Result.success(Pair(Resource.success(adapterResponse), elementRef.element)))
        } else
            continuation.resumeWith(Result.success(Pair(Resource.error(), elementRef.element)))
    }

    override fun onError(error: Exception?) {
        continuation.resumeWith(Result.success(Pair(Resource.error(), elementRef.element)))
    }

}
