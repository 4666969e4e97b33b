package payments.zomato.paymentkit.tracking

import payments.zomato.commons.BuildConfig
import payments.zomato.commons.PaymentsTracker
import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * Reports caught exceptions through a given tracker, with the current service type and the SDK
 * version. A null tracker reports nothing.
 */
object PaymentTrackingUtils {

    @JvmStatic
    fun trackException(tracker: PaymentsTracker?, e: Exception, message: String?) {
        tracker?.exceptionTrackingMethod?.invoke(
            e,
            message,
            if (PaymentsSdk.isGlobalCountryIdInitialized()) PaymentsSdk.globalServiceType else "",
            BuildConfig.VERSION_CODE.toString()
        )
    }

    @JvmStatic
    fun logException(tracker: PaymentsTracker?, e: Exception, message: String?) = trackException(tracker, e, message)

    @JvmStatic
    fun trackError(tracker: PaymentsTracker?, e: Exception, message: String?) = trackException(tracker, e, message)
}
