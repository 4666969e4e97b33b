/*
 * Builds the request parameters and the display instrument for a generic payment subtype.
 * buildSubtypeInstrumentParams flattens a payment request plus an instrument into a string map,
 * switching to wallet-recharge keys when credits are applied. getSubtypeInstrument maps a Subtype
 * into an instrument whose type is the subtype's type string and whose id is "0".
 * createSubtypeInstrumentOption reports the option as eligible in every case, and no state is held
 * between calls.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypeInstrumentFactory
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory

class GenericHandlerImpl : SubtypeInstrumentFactory {

    override fun buildSubtypeInstrumentParams(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): HashMap<String, String> {
        // A new map is created per call. Each key is written at most once, so no value is
        // overwritten.
        val requestParams = HashMap<String, String>()
        // The credits decide the shape of the request. When the parsed credits are zero or less,
        // the instrument's own type goes in payment_method_type; otherwise the order is sent as a
        // self-wallet recharge. For example, credits "0" with type "netbanking" sends
        // payment_method_type=netbanking, while credits "20" sends payment_method_type=wallet,
        // recharge=1 and recharge_method_type=netbanking.
        if (NetworkConfigFactory.parseFloat(paymentRequest.credits) <= 0f) {
            NetworkConfigFactory.putParam(
                "payment_method_type",
                paymentInstrument.paymentMethodType,
                requestParams
            )
        } else {
            NetworkConfigFactory.putParam("payment_method_type", "wallet", requestParams)
            NetworkConfigFactory.putParam("wallet_type", "self", requestParams)
            NetworkConfigFactory.putParam("recharge", "1", requestParams)
            // The recharge amount is transactionAmount, a separate field from the amount added
            // below.
            NetworkConfigFactory.putParam("recharge_amount", paymentRequest.transactionAmount, requestParams)
            NetworkConfigFactory.putParam("recharge_method_type", paymentInstrument.paymentMethodType, requestParams)
        }
        // order_type and service_type both carry serviceType.
        NetworkConfigFactory.putParam("order_type", paymentRequest.serviceType, requestParams)
        // The id is fixed at "0", matching the paymentMethodId that getSubtypeInstrument gives
        // every generic instrument.
        NetworkConfigFactory.putParam("payment_method_id", "0", requestParams)
        NetworkConfigFactory.putParam("country_id", paymentRequest.countryId, requestParams)
        NetworkConfigFactory.putParam("service_type", paymentRequest.serviceType, requestParams)
        NetworkConfigFactory.putParam("order_id", paymentRequest.orderId, requestParams)
        NetworkConfigFactory.putParam("amount", paymentRequest.amount, requestParams)
        NetworkConfigFactory.putParam("payments_hash", paymentRequest.paymentsHash, requestParams)
        NetworkConfigFactory.putParam("phone", paymentRequest.phone, requestParams)
        NetworkConfigFactory.putParam("city_id", paymentRequest.cityId, requestParams)
        NetworkConfigFactory.putParam(
            "city_name",
            paymentRequest.cityName,
            requestParams
        )
        NetworkConfigFactory.putParam("address", paymentRequest.address, requestParams)
        NetworkConfigFactory.putParam(
            "promo_code",
            paymentRequest.promoCode,
            requestParams
        )
        NetworkConfigFactory.putParam(
            "res_cft",
            paymentRequest.resCFT,
            requestParams
        )
        NetworkConfigFactory.putParam("email", paymentRequest.email, requestParams)
        NetworkConfigFactory.putParam(
            "gateway_info",
            paymentRequest.gatewayInfo,
            requestParams
        )

        //Adding mandate_config if it is not null
        paymentRequest.mandateConfig?.let {
            NetworkConfigFactory.putParam(
                "mandate_config",
                it,
                requestParams
            )
        }

        // Optional fields are added only when non-null, so their keys are absent otherwise.
        // mandate_registration and should_retain_payment_method are sent as their toString()
        // forms, while mandate_config is passed as is.
        paymentRequest.mandateRegistration?.let {
            NetworkConfigFactory.putParam(
                "mandate_registration",
                it.toString(),
                requestParams
            )
        }

        paymentRequest.shouldRetainPaymentMethod?.let {
            NetworkConfigFactory.putParam(
                "should_retain_payment_method",
                it.toString(),
                requestParams
            )
        }
        return requestParams
    }

    /**
     * The subtype itself becomes defaultObject. Its type string serves as both the method type and
     * the promo type, and its displayText also fills paymentMethodName.
     */
    override fun getSubtypeInstrument(generic : Subtype): PaymentInstrument {
        return PaymentInstrument(
            paymentMethodType = generic.type,
            paymentMethodTypeForPromo = generic.type,
            paymentMethodId = "0",
            imageURL = generic.imageUrl,
            displayText = generic.displayText,
            subtitle = generic.subtitle,
            subtitleColor = generic.subtitleColor,
            status = generic.status.toString(),
            defaultObject = generic,
            paymentMethodName = generic.displayText,
            descriptionColor = generic.descriptionColor,
            description = generic.description,
            postParams = generic.postParams,
            shouldRetainPaymentMethod = generic.shouldRetainPaymentMethod
        )
    }

    /**
     * Returns eligible without looking at the context, the request or the instrument.
     */
    override fun createSubtypeInstrumentOption(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): EligibilityResult
    {
        return EligibilityResult(true)
    }
}
