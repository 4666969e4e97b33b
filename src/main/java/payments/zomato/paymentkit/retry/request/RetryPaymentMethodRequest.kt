/*
 * Carries what a retry sheet needs: the current instrument and the original payment request, plus
 * an optional retry request, order id and fallback flag. Being Serializable, it can be put into a
 * Bundle or an Intent extra.
 */
package payments.zomato.paymentkit.retry.request

import java.io.Serializable
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

open class RetryPaymentMethodRequest(
    val currentPaymentInstrument: PaymentInstrument,
    val paymentMethodRequest: PaymentMethodRequest,
    val retryPaymentRequest: RetryPaymentRequest? = null,
    val orderId: String? = null,
    val isFallbackPaymentMethod: Boolean? = null,
) : Serializable
