package payments.zomato.paymentkit.common

import android.content.Context
import payments.zomato.paymentkit.paymentszomato.utils.GpayStateJson
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.utility.datakitutils.utils.Utils

class PaymentHeaders {
    companion object {
        fun getHeaders(context: Context): MutableMap<String, String> {
            val upiApps = Utils.getCSVFromList(Utils.getHandlingPackages(context, "upi://pay"))
            // Every header build also sends the UPI app list as a "SDKUPIApps" tracking event.
            PaymentTracker.trackEvent("SDKUPIApps", upiApps)
            val paymentApps = PaymentUtils.getAvailablePaymentApps(context)
            val paymentUpiApps = GpayStateJson.buildStateJson(PaymentsSdk.isInAppEnabled)
            return mutableMapOf("X-PAYMENTS-UPI-APPS" to upiApps, "X-PAYMENTS-APPS" to paymentApps,
            "X-PAYMENTS-UPI-SDK-APPS" to paymentUpiApps)
        }
    }
}
