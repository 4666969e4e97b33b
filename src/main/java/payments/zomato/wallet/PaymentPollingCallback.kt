/*
 * Turns poller callbacks into the result of a suspended coroutine. Each callback resumes the
 * continuation with a Resource paired with the attempt count. That count is read from the shared
 * Ref when the callback fires.
 */
package payments.zomato.wallet

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import kotlin.Pair
import kotlin.Result
import kotlin.jvm.internal.Ref

class PaymentPollingCallback(
    private val continuation: kotlinx.coroutines.CancellableContinuation<Pair<Resource<out CartPaymentStatusInfo>, Int?>>,
    private val attempt: Ref.ObjectRef<Int>
) : LifecycleAwarePoller.PollerListener<ZWalletCartPaymentStatusResponse?> {

    override fun onSuccess(data: ZWalletCartPaymentStatusResponse?) {
        // Only a non-null response with status exactly "success" succeeds. Other statuses, a null
        // response and errors resume normally with Resource.error(), so the awaiting coroutine
        // never throws from here.
        if (data?.status == "success") {
            continuation.resumeWith(
                Result.success(
                    Pair(
                        Resource.success(
                            data!!
                        ), attempt.element
                    )
                )
            )
        } else {
            continuation.resumeWith(Result.success(Pair(Resource.error(), attempt.element)))
        }
    }

    override fun onError(exception: Exception?) {
        continuation.resumeWith(Result.success(Pair(Resource.error(), attempt.element)))
    }
}
