/*
 * Declares the two request-level operations that need no instrument: deciding from a
 * PaymentRequest and Context whether an option is eligible, and turning the request alone into
 * string parameters.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface PaymentRequestFactory {

    fun createPaymentOption(context: Context, paymentRequest: PaymentRequest): EligibilityResult

    fun buildRequestParams(paymentRequest: PaymentRequest): HashMap<String, String>
}
