/*
 * Serializable holder for what a retry flow starts from: request, instrument, message, ids, a
 * fallback flag and headers.
 */
package payments.zomato.paymentkit.retryv2.data

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import java.io.Serializable

data class RetryV2InitModel(
    var paymentMethodRequest: PaymentMethodRequest?,
    var paymentInstrument: PaymentInstrument?,
    val message: String?,
    val trackId: String?,
    val flowType: String? = null,
    val orderId: String? = null,
    val isFallbackPaymentMethod: Boolean? = null,
    var headerMap: Map<String, String>? = null,
) : Serializable
