package payments.zomato.paymentkit.tracking

import payments.zomato.commons.PaymentsTracker

/**
 * Exception logging for the wallet screens; the same report as PaymentTrackingUtils.
 */
object PaymentsTrackingHelper {

    @JvmStatic
    fun logException(tracker: PaymentsTracker?, e: Exception, message: String?) =
        PaymentTrackingUtils.trackException(tracker, e, message)
}
