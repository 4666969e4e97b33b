package payments.zomato.paymentkit.paymentszomato.utils

import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * Extra headers of the payments calls made from the payment options page.
 */
object PaymentsZomatoUtils {

    /**
     * Reports the in-app UPI (Google Pay) state, as the make-payment call does.
     */
    @JvmStatic
    fun headers(): Map<String, String> =
        mapOf("X-PAYMENTS-UPI-SDK-APPS" to GpayStateJson.buildStateJson(PaymentsSdk.inAppEnabled).toString())
}
