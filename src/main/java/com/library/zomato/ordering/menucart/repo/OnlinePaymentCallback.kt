/*
 * Handles the payment kit's navigation result for an online order. It shows loading on start and
 * clears the payment status when a result arrives. Success, failed and unknown results start
 * order-status polling with a status string. A pending result logs a metrics event and asks the UI
 * to launch the returned intent for a result.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.utils.AppOrderMetricsTracker
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class OnlinePaymentCallback(
    val cartRepo: CartRepoImpl,
    val orderResponse: MakeOnlineOrderResponse,
    val paymentRequest: PreOrderPaymentRequest
) : PaymentNavigationListener {

    override fun onStart() {
        cartRepo.loadingLiveData.postValue(true)
    }

    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        // The status is cleared before any branch runs, including the ignored else case.
        cartRepo.paymentStatusLiveData.postValue(null)
        when (paymentCompletedInfo.status) {
            PaymentCompleteStatus.success,
            PaymentCompleteStatus.failed,
            PaymentCompleteStatus.unknown -> {
                // The pending case cannot occur inside this branch, so status is always "success",
                // "failed" or "unknown".
                val status = when (paymentCompletedInfo.status) {
                    PaymentCompleteStatus.success -> "success"
                    PaymentCompleteStatus.failed -> "failed"
                    PaymentCompleteStatus.pending -> "pending"
                    else -> "unknown"
                }
                val source = PollingSource.V1_SUCCESS
                cartRepo.pollOrderStatus(orderResponse, source, status)
            }

            PaymentCompleteStatus.pending -> {
                AppOrderMetricsTracker.trackOrderTransaction(
                    AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                    orderId = orderResponse.orderID,
                    amount = paymentRequest.amount,
                    trackId = orderResponse.trackId,
                    message = "makePayment intent flow triggered"
                )
                // The intent is asserted non-null, so a pending result without an intent throws
                // here. The intent is paired with the number 903.
                cartRepo.startActivityForResultLiveData.postValue(Pair(paymentCompletedInfo.intent!!, 903))
            }

            else -> Unit
        }
    }
}
