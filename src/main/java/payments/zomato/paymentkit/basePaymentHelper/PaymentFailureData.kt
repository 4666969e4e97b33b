/*
 * Carries four optional display strings for a payment failure. Unlike its neighbours, it has no
 * Gson annotations.
 */
package payments.zomato.paymentkit.basePaymentHelper

import java.io.Serializable

data class PaymentFailureData(
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
    val tryAgainText: String? = null
) : Serializable {
    /**
     * Lists all four fields in the generated data-class format.
     */
    override fun toString(): String {
        return "PaymentFailureData(title=$title, message=$message, buttonText=$buttonText, tryAgainText=$tryAgainText)"
    }
}
