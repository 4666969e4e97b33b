/*
 * Builds the request parameters and the display instrument for pay-on-delivery payments from a
 * ZPayOnDelivery option. buildPayOnDeliveryParams flattens a payment request into a string map
 * with "pay_on_delivery" as the method type. When credits are applied, it instead sends a
 * self-wallet recharge with pay_on_delivery as the recharge method. getPayOnDeliveryInstrument
 * maps the option to an instrument under the same fixed type, using the option's id, which is also
 * the payment_method_id sent in the params. createPayOnDeliveryOption reports eligibility in every
 * case, and no state is shared between calls.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PayOnDeliveryFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

class PayOnDeliveryHandlerImpl : PayOnDeliveryFactory {

    override fun buildPayOnDeliveryParams(
        paymentRequest: PaymentRequest,
        zPayOnDelivery: ZPayOnDelivery
    ): HashMap<String, String> {
        // A new map is created per call, and each key is written at most once.
        val requestParams = HashMap<String, String>()
        // For example, credits "0" gives payment_method_type=pay_on_delivery. Credits "15.5" gives
        // payment_method_type=wallet, wallet_type=self, recharge=1, recharge_amount from
        // transactionAmount and recharge_method_type=pay_on_delivery.
        if (NetworkConfigFactory.parseFloat(paymentRequest.credits) <= 0f) {
            NetworkConfigFactory.putParam(
                "payment_method_type",
                "pay_on_delivery",
                requestParams
            )
        } else {
            NetworkConfigFactory.putParam(
                "payment_method_type",
                "wallet",
                requestParams
            )
            NetworkConfigFactory.putParam("wallet_type", "self", requestParams)
            NetworkConfigFactory.putParam("recharge", "1", requestParams)
            NetworkConfigFactory.putParam("recharge_amount", paymentRequest.transactionAmount, requestParams)
            NetworkConfigFactory.putParam("recharge_method_type", "pay_on_delivery", requestParams)
        }

        // order_type and service_type are both filled from serviceType.
        NetworkConfigFactory.putParam("order_type", paymentRequest.serviceType, requestParams)
        // Unlike the generic handler's fixed "0", the id here comes from the option. It is
        // stringified the same way as in getPayOnDeliveryInstrument, so both carry the same value.
        NetworkConfigFactory.putParam("payment_method_id", zPayOnDelivery.id.toString(), requestParams)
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

        //Adding mandate_registration if it is not null
        paymentRequest.mandateRegistration?.let { NetworkConfigFactory.putParam(
            "mandate_registration",
            it.toString(),
            requestParams)
        }

        // Added only when non-null, as its toString() form, so the key is absent otherwise.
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
     * The fixed type fills both the method type and the promo type, and displayName fills both
     * displayText and paymentMethodName. The option object itself becomes defaultObject.
     */
    override fun getPayOnDeliveryInstrument(zPayOnDelivery : ZPayOnDelivery) : PaymentInstrument {
        return PaymentInstrument(
            paymentMethodType = "pay_on_delivery",
            paymentMethodTypeForPromo = "pay_on_delivery",
            paymentMethodId = zPayOnDelivery.id.toString(),
            imageURL = zPayOnDelivery.imageUrl,
            displayText = zPayOnDelivery.displayName,
            subtitle = zPayOnDelivery.subtitle,
            subtitleColor = zPayOnDelivery.subtitleColor,
            descriptionColor = zPayOnDelivery.descriptionColor,
            description = zPayOnDelivery.description,
            status = zPayOnDelivery.status.toString(),
            defaultObject = zPayOnDelivery,
            paymentMethodName = zPayOnDelivery.displayName,
            postParams = zPayOnDelivery.postParams,
            shouldRetainPaymentMethod = zPayOnDelivery.shouldRetainPaymentMethod
        )
    }

    /**
     * Returns eligible without inspecting the context, the option or the request.
     */
    override fun createPayOnDeliveryOption(context: Context, zPayOnDelivery: ZPayOnDelivery, paymentRequest: PaymentRequest) : EligibilityResult {
        return EligibilityResult(true)
    }
}
