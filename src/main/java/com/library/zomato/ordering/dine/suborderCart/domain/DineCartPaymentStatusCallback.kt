/*
 * Turns the result of polling payment status into a suspended coroutine's result: every callback
 * resumes the continuation with a Resource. A response counts as success only when its status is
 * "success" and its orderID is not blank. Every other case, including a null response, resumes
 * with Resource.error(). Only the error path clears the helper's poller before resuming.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlinx.coroutines.CancellableContinuation

class DineCartPaymentStatusCallback(
    private val continuation: CancellableContinuation<Resource<DineCartPaymentStatusResponse?>>,
    private val helper: DineSuborderCartPaymentHelperImpl
) : LifecycleAwarePoller.PollerListener<DineCartPaymentStatusResponse?> {

    override fun onSuccess(data: DineCartPaymentStatusResponse?) {
        helper.let {hlp ->
            data?.let {
                // A status of "success" is not enough; for example, status "success" with orderID
                // "  " still ends in Resource.error().
                if (it.status == "success") {
                    it.orderID?.let { orderID ->
                        if(!orderID.isBlank()) {
                            continuation.resumeWith(Result.success(Resource.success(it)))
                        } else {
                            continuation.resumeWith(Result.success(Resource.error()))
                        }
                    } ?: kotlin.run {
                        continuation.resumeWith(Result.success(Resource.error()))
                    }
                } else {
                    continuation.resumeWith(Result.success(Resource.error()))
                }
            } ?: kotlin.run {
                continuation.resumeWith(Result.success(Resource.error()))
            }
        }
    }

    override fun onError(e: Exception?) {
        helper.let {
            // onSuccess leaves helper.poller set, and only this path resets it.
            it.poller = null
            continuation.resumeWith(Result.success(Resource.error()))
        }
    }
}
