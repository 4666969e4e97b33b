/*
 * Declares the pay-on-delivery side of a payment: a ZPayOnDelivery is checked against a
 * PaymentRequest and Context for an EligibilityResult, turned into string parameters, or mapped to
 * a PaymentInstrument.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

interface PayOnDeliveryFactory {

    fun createPayOnDeliveryOption(context: Context, payOnDelivery: ZPayOnDelivery, paymentRequest: PaymentRequest): EligibilityResult

    /**
     * Takes the ZPayOnDelivery directly rather than its PaymentInstrument, so parameters can be
     * built without calling getPayOnDeliveryInstrument first.
     */
    fun buildPayOnDeliveryParams(
        request: PaymentRequest,
        payOnDelivery: ZPayOnDelivery
    ): HashMap<String, String>

    fun getPayOnDeliveryInstrument(payOnDelivery: ZPayOnDelivery): PaymentInstrument
}
