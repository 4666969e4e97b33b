/*
 * Open, serializable description of one payment method: display texts and colours, identifiers and
 * type, plus optional checkout text, post parameters, and retain and default flags.
 */
package payments.zomato.commons.paymentkitutils

import java.io.Serializable

open class PaymentInstrument(
        val displayText: String?,
        val imageURL: String?,
        val paymentMethodType: String?,
        val paymentMethodId: String?,
        val subtitle: String?,
        val subtitleColor: String?,
        val description: String?,
        val descriptionColor: String?,
        val status: String?,
        val defaultObject: Any?,
        val paymentMethodTypeForPromo: String?,
        val paymentMethodName: String?,
        val cartCheckoutText: String? = null,
        val rightSubtitle: String? = null,
        val rightSubtitleColor: String? = null,
        val postParams: String? = null,
        val shouldRetainPaymentMethod: Boolean? = null,
        val showDefaultPayment: Boolean? = null
): Serializable
