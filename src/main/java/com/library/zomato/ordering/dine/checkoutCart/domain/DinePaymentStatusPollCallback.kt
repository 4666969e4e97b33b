/*
 * Turns results from LifecycleAwarePoller into a single Resource for a suspended caller waiting on
 * payment status. A response counts as success only when its status is exactly "success" and it
 * carries a non-blank order id. Every other response becomes an error. A poller error also becomes
 * an error, and it first clears the helper's stored poller reference.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DinePaymentStatusPollCallback(
    private val continuation: CancellableContinuation<Resource<DineCartPaymentStatusResponse>>,
    private val paymentHelper: DineCheckoutCartPaymentHelperImpl,
) : LifecycleAwarePoller.PollerListener<DineCartPaymentStatusResponse?> {
    override fun onSuccess(rawData: DineCartPaymentStatusResponse?) {
        // A null response fails this comparison and resumes with an error. So does a status such
        // as "pending".
        if (rawData?.status == "success") {
            // Status "success" with an empty or blank orderID still resumes with an error, since
            // no order can be identified.
            if (rawData.orderID.isNullOrBlank()) {
                continuation.resume(
                    Resource.error()
                )
            } else {
                continuation.resume(
                    Resource.success(
                        rawData
                    )
                )
            }
        } else {
            continuation.resume(
                Resource.error()
            )
        }
    }

    override fun onError(error: Exception?) {
        paymentHelper.statusPoller = null
        continuation.resume(
            Resource.error()
        )
    }
}
