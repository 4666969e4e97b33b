package payments.zomato.paymentkit.common

import payments.zomato.commons.PaymentsTracker

/**
 * The parts of the SDK state that the payment helpers read; both live in PaymentsSdk.
 */
object PaymentKitCommons {

    @JvmStatic
    val paymentsTracker: PaymentsTracker?
        get() = PaymentsSdk.paymentsTracker

    /**
     * The SDK's component, made on first use (a payment helper reads it before it builds its kit).
     */
    @JvmStatic
    val sdkComponent: Any?
        get() = PaymentsSdk.sdkComponent ?: PaymentsSdk.also { it.sdkComponent = it }
}
