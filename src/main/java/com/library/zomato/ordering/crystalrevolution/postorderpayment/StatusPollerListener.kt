/*
 * Turns every poller callback into one resume of the cancellable continuation. It pairs a success
 * or error resource with the value held in the attempt reference when the callback runs. Only a
 * "success" status with a non-blank order ID counts as success.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * [StatusPollerListener] is onStatus listener for polling events
 * [continuation] continuation resumed with the status response
 * [attemptRef] value returned alongside the resource
 * */
internal class StatusPollerListener(
        private val continuation: kotlinx.coroutines.CancellableContinuation<Pair<Resource<PostOrderPaymentStatusResponse>, Int?>>,
        private val attemptRef: Ref.ObjectRef<Int>) : LifecycleAwarePoller.PollerListener<Any?> {

    override fun onSuccess(value: Any?) {
        // A null value reaches the error branch below with a null message.
        val response = value as PostOrderPaymentStatusResponse?
        if (response != null && response.status == "success") {
            // A "success" status without an order ID is still reported as an error, carrying the
            // response message.
            if (response.orderID.isNullOrBlank()) {
                continuation.resume(Resource.error<PostOrderPaymentStatusResponse>(response.message) to attemptRef.element)
            } else {
                continuation.resume(Resource.success(response) to attemptRef.element)
            }
        } else {
            continuation.resume(Resource.error<PostOrderPaymentStatusResponse>(response?.message) to attemptRef.element)
        }
    }

    override fun onError(exception: Exception?) {
        continuation.resume(Resource.error<PostOrderPaymentStatusResponse>() to attemptRef.element)
    }
}
