/*
 * Serializable holder of the image, texts and color describing a payment method for display.
 */
package payments.zomato.paymentkit.basePaymentHelper

import java.io.Serializable

data class PaymentMethodData(
    val imageUrl: String,
    val subtitle1: String,
    val subtitle2: String,
    val rightSubtitle2: String,
    val rightSubtitle2Color : String?= null
) : Serializable
