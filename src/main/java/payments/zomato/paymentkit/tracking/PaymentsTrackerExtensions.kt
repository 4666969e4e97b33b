/*
 * Lets code that holds a PaymentsTracker report events and exceptions directly. trackEvent calls
 * the tracker's own trackingMethod, while both exception helpers go through
 * PaymentTrackingUtils.trackException.
 */
package payments.zomato.paymentkit.tracking

import payments.zomato.commons.BuildConfig
import payments.zomato.commons.PaymentsTracker

/**
 * A payment-helper event: status is the event name, errorTag and errorMessage its first two
 * values.
 */
fun PaymentsTracker.trackEvent(
    status: String,
    serviceType: String?,
    errorTag: String? = null,
    errorMessage: String? = null
) {
    // The positional slots this helper does not use are passed as null. A null serviceType becomes
    // an empty string, so the service-type slot always holds a string.
    trackingMethod(
        status,
        errorTag,
        errorMessage,
        null,
        null,
        serviceType ?: "",
        BuildConfig.VERSION_CODE.toString(),
        null
    )
}

fun PaymentsTracker.trackException(e: Exception, message: String?) =
    PaymentTrackingUtils.trackException(this, e, message)

fun PaymentsTracker.logException(e: Exception, message: String?) =
    PaymentTrackingUtils.trackException(this, e, message)
