/*
 * Handles the outcome of a payment-kit payment and decides whether to start polling the order's
 * status. It first stores the outcome and its premium checkout info on the shared flow. Success,
 * retry and unknown outcomes then start polling, labelled with that outcome. A pending outcome
 * starts polling only when it carries an intent.
 */
package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.repo.PollingSource
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.RetryCompletionListener

class PaymentCompletionListener(
    val flow: PremiumCheckoutFlow,
    val response: MakeOnlineOrderResponse
) : RetryCompletionListener {
    /**
     * Nothing is needed when the payment starts, because all work happens on completion.
     */
    override fun onStart() {}

    override fun onComplete(paymentCompletedInfo: MakePaymentWithRetryCompleteInfo) {
        flow.repo.dialogLiveData.postValue(null)
        flow.paymentCompleteInfo = paymentCompletedInfo

        // Only the four known outcome types carry premium checkout info, and any other subtype
        // sets checkoutInfo to null.
        flow.checkoutInfo = when (paymentCompletedInfo) {
            is MakePaymentWithRetryCompleteInfo.Success -> paymentCompletedInfo.premiumCheckoutInfo
            is MakePaymentWithRetryCompleteInfo.RetryPayment -> paymentCompletedInfo.premiumCheckoutInfo
            is MakePaymentWithRetryCompleteInfo.Unknown -> paymentCompletedInfo.premiumCheckoutInfo
            is MakePaymentWithRetryCompleteInfo.Pending -> paymentCompletedInfo.premiumCheckoutInfo
            else -> null
        }

        val isSuccess = paymentCompletedInfo is MakePaymentWithRetryCompleteInfo.Success
        val isRetry = paymentCompletedInfo is MakePaymentWithRetryCompleteInfo.RetryPayment
        val isUnknown = paymentCompletedInfo is MakePaymentWithRetryCompleteInfo.Unknown

        // Each of these three outcomes starts polling and returns, so the pending handling below
        // is reached only by other types.
        if (isSuccess || isUnknown || isRetry) {
            val status = when {
                isSuccess -> "success"
                isRetry -> "retry"
                isUnknown -> "unknown"
                paymentCompletedInfo is MakePaymentWithRetryCompleteInfo.Pending -> "pending"
                else -> "unknown"
            }
            flow.startOrderStatusPolling(
                response,
                pollingSource = PollingSource.V2_SUCCESS,
                transactionSource = status,
                calledByPaymentKit = flow.postOrderEnabled
            )
            return
        }

        // A pending payment only starts polling when it carries an intent to resume
        (paymentCompletedInfo as? MakePaymentWithRetryCompleteInfo.Pending)?.intent?.let {
            // The intent is stored on the flow, paired with 905, before polling starts, and any
            // other outcome type neither stores an intent nor polls.
            flow.pendingIntent = Pair(it, 905)
            flow.startOrderStatusPolling(
                response,
                pollingSource = PollingSource.V2_SUCCESS,
                transactionSource = "pending",
                calledByPaymentKit = flow.postOrderEnabled
            )
        }
    }
}
