/*
 * Connects poller callbacks to a suspended coroutine: onSuccess and onError each resume the
 * continuation with a Resource and the current attempt count. Only a status of success that comes
 * with a non-blank order id gives a success Resource.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class PaymentStatusPollCallback(
    val continuation: CancellableContinuation<Pair<Resource<FeedingIndiaCartPaymentStatusResponse?>, Int?>>,
    attemptCount: Ref.ObjectRef<Int?>,
) : LifecycleAwarePoller.PollerListener<Any?> {

    /**
     * A shared holder whose element is read when the continuation resumes, so the pair reports the
     * count at that moment, which may be null.
     */
    val attemptCount = attemptCount

    override fun onSuccess(response: Any?) {
        // A null response falls through to the error branch, but a non-null response of any other
        // type would throw here.
        val cartPaymentStatusResponse = response as FeedingIndiaCartPaymentStatusResponse?
        if (cartPaymentStatusResponse?.status == "success") {
            // A successful status only counts when an order id came with it
            if (cartPaymentStatusResponse?.orderID?.isBlank() == false) {
                continuation.resume(
                    Pair(Resource.Companion.success(cartPaymentStatusResponse), attemptCount.element)
                )
            } else {
                continuation.resume(
                    Pair(Resource.Companion.error(), attemptCount.element)
                )
            }
        } else {
            continuation.resume(
                Pair(Resource.Companion.error(), attemptCount.element)
            )
        }
    }
    override fun onError(e: Exception?) {
        continuation.resume(
            Pair(Resource.Companion.error(), attemptCount.element)
        )
    }
}
