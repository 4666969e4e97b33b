/*
 * Turns a poller's callbacks into the result of a suspended coroutine: whichever callback fires
 * resumes the continuation with a Resource and the poll count read from the shared Ref.ObjectRef.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

class PaymentStatusPollCallback(
    val continuation: CancellableContinuation<Pair<Resource<TipsPaymentStatusResponse?>, Int?>>,
    val pollCount: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller.PollerListener<TipsPaymentStatusResponse?> {
    override fun onSuccess(result: TipsPaymentStatusResponse?) {
        // Only the exact status "success" counts; a null result or any other status resumes with
        // an error carrying the response message, if any.
        if (result?.status == "success") {
            continuation.resumeWith(Result.success(Pair(Resource.success(result), pollCount.element)))
        } else {
            continuation.resumeWith(Result.success(Pair(Resource.error(result?.message), pollCount.element)))
        }
    }

    override fun onError(e: Exception?) {
        continuation.resumeWith(Result.success(Pair(Resource.error(), pollCount.element)))
    }
}
