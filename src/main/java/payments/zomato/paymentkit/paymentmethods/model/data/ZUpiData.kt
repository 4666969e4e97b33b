package payments.zomato.paymentkit.paymentmethods.model.data

import java.io.Serializable

/**
 * UPI details carried along with a payment option row.
 */
class ZUpiData : Serializable
