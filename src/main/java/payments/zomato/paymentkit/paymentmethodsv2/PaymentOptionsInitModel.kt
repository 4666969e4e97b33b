/*
 * Holds the inputs for a payment options page: its page type, the method request, optional headers
 * and a retry flag; it is Serializable, and headerMap stays reassignable.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import java.io.Serializable

import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

data class PaymentOptionsInitModel(
    val pageType: PaymentOptionsPageType,
    val paymentMethodRequest: PaymentMethodRequest,
    var headerMap: Map<String, String>? = null,
    val isFromRetryFlow : Boolean? = null
) : Serializable
