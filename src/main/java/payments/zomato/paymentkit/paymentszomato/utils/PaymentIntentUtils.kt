package payments.zomato.paymentkit.paymentszomato.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.retry.RetryActivity
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

/**
 * Intents between a business's screens and the payment screens.
 */
object PaymentIntentUtils {

    /**
     * The payment method a payment options screen returned.
     */
    @JvmStatic
    fun getPaymentInstrument(data: Intent): PaymentInstrument = PaymentInstrumentUtils.fromIntent(data)

    /**
     * Opens the retry sheet for a failed payment, with the keys RetryActivity and its sheets read
     * from "page_data".
     */
    @JvmStatic
    fun createRetryIntent(
        activity: Activity,
        request: RetryPaymentMethodRequest,
        flowType: String
    ): Intent {
        val pageData = Bundle().apply {
            putSerializable(RetryFragment.PAYMENT_METHOD_REQUEST, request.paymentMethodRequest)
            putSerializable(RetryFragment.PAYMENT_INSTRUMENT, request.currentPaymentInstrument)
            putString(RetryFragment.MESSAGE, request.retryPaymentRequest?.message)
            putString(RetryFragment.TRACK_ID, request.retryPaymentRequest?.trackId)
            putString(RetryFragment.FLOW_TYPE, flowType)
            putString(RetryFragment.ORDER_ID, request.orderId)
            putBoolean(RetryFragment.IS_FALLBACK_PAYMENT_METHOD_ID, request.isFallbackPaymentMethod == true)
        }
        return Intent(activity, RetryActivity::class.java).apply {
            putExtra(RetryFragment.PAGE_DATA, pageData)
        }
    }
}
