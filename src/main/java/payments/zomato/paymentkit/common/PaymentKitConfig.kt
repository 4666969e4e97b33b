package payments.zomato.paymentkit.common

import payments.zomato.commons.PaymentsTracker

/**
 * Gives the wallet screens the SDK's tracker.
 */
object PaymentKitConfig {

    @JvmStatic
    val paymentsTracker: PaymentsTracker?
        get() = PaymentsSdk.paymentsTracker
}
