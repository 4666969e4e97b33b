/*
 * Handles the result of the payment kit's make-payment-with-retry flow for an online order.
 * Loading is shown on start and the payment status is cleared on completion. Success, unknown and
 * retry-payment results then start order-status polling from the V2 source. A pending result that
 * carries an intent is tracked and posted to the UI as an activity-for-result request.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.utils.AppOrderMetricsTracker
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.RetryCompletionListener
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class PaymentRetryCallback(
    val cartRepo: CartRepoImpl,
    val orderResponse: MakeOnlineOrderResponse,
    val paymentRequest: PreOrderPaymentRequest
) : RetryCompletionListener {

    override fun onStart() {
        cartRepo.loadingLiveData.postValue(true)
    }

    override fun onComplete(paymentCompletedInfo: MakePaymentWithRetryCompleteInfo) {
        cartRepo.paymentStatusLiveData.postValue(null)
        when (paymentCompletedInfo) {
            is MakePaymentWithRetryCompleteInfo.Success,
            is MakePaymentWithRetryCompleteInfo.Unknown,
            is MakePaymentWithRetryCompleteInfo.RetryPayment -> {
                // Pending cannot reach this branch. A RetryPayment result polls with "retry", not
                // a failure string.
                val status = when (paymentCompletedInfo) {
                    is MakePaymentWithRetryCompleteInfo.Success ->
                        "success"

                    is MakePaymentWithRetryCompleteInfo.RetryPayment ->
                        "retry"

                    is MakePaymentWithRetryCompleteInfo.Pending ->
                        "pending"

                    else ->
                        "unknown"
                }

                cartRepo.pollOrderStatus(
                    orderResponse,
                    PollingSource.V2_SUCCESS,
                    status
                )
            }

            is MakePaymentWithRetryCompleteInfo.Pending -> {
                // A pending result without an intent only clears the status. The navigation
                // callback instead forces the intent to be non-null.
                paymentCompletedInfo.intent?.let {
                    AppOrderMetricsTracker.trackOrderTransaction(
                        AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                        orderId = orderResponse.orderID,
                        amount = paymentRequest.amount,
                        trackId = orderResponse.trackId,
                        message = "makePayment intent flow triggered"
                    )
                    // The number paired with the intent, 905, differs from the 903 that
                    // OnlinePaymentCallback posts for its pending case.
                    cartRepo.startActivityForResultLiveData.postValue(Pair(it, 905))
                }
            }

            else -> Unit
        }
    }
}
