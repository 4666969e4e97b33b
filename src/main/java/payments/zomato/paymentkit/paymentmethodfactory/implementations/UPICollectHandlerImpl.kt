/*
 * Builds the request parameters and the display instrument for UPI collect payments from a
 * ZUPICollect entry. buildUpiCollectParams flattens a payment request into a string map with
 * "upi_collect" as the method type. When credits are applied, it instead sends a self-wallet
 * recharge whose recharge method is upi_collect. The entry's vpaID, stringified, serves as
 * payment_method_id in the params and as paymentMethodId in the instrument from
 * getUpiCollectInstrument. createUpiCollectOption reports eligibility in every case, and no state
 * is kept between calls.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiCollectFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

class UPICollectHandlerImpl : UpiCollectFactory {

    override fun buildUpiCollectParams(
        paymentRequest: PaymentRequest,
        zUpiCollect: ZUPICollect
    ): HashMap<String, String> {
        // A new map is created per call, and each key is written at most once.
        val requestParams = HashMap<String, String>()
        // Zero or negative parsed credits send upi_collect directly. Any positive amount, for
        // example credits "5", switches payment_method_type to wallet and moves upi_collect into
        // recharge_method_type, with transactionAmount as the recharge amount.
        if (NetworkConfigFactory.parseFloat(paymentRequest.credits) <= 0f) {
            NetworkConfigFactory.putParam(
                "payment_method_type",
                "upi_collect",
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
            NetworkConfigFactory.putParam("recharge_method_type", "upi_collect", requestParams)
        }

        // order_type repeats serviceType, which is also sent as service_type.
        NetworkConfigFactory.putParam("order_type", paymentRequest.serviceType, requestParams)
        // The id sent here is the same vpaID string that getUpiCollectInstrument puts in
        // paymentMethodId.
        NetworkConfigFactory.putParam("payment_method_id", zUpiCollect.vpaID.toString(), requestParams)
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

        // Added only when non-null, as its toString() form, so the key is otherwise absent.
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
     * Reports eligible without inspecting the context, the entry or the request.
     */
    override fun createUpiCollectOption(context: Context, zUPICollect: ZUPICollect, paymentRequest: PaymentRequest) : EligibilityResult {
        return EligibilityResult(true)
    }

    /**
     * The fixed type fills both the method type and the promo type, and name fills both
     * displayText and paymentMethodName. The entry itself becomes defaultObject.
     */
    override fun getUpiCollectInstrument(zUPICollect: ZUPICollect) : PaymentInstrument {
        return PaymentInstrument(
            paymentMethodType = "upi_collect",
            paymentMethodTypeForPromo = "upi_collect",
            paymentMethodId = zUPICollect.vpaID.toString(),
            imageURL = zUPICollect.imageUrl,
            displayText = zUPICollect.name,
            subtitle = zUPICollect.subtitle,
            subtitleColor = zUPICollect.subtitleColor,
            descriptionColor = zUPICollect.descriptionColor,
            description = zUPICollect.description,
            status = zUPICollect.status.toString(),
            defaultObject = zUPICollect,
            paymentMethodName = zUPICollect.name,
            postParams = zUPICollect.postParams,
            shouldRetainPaymentMethod = zUPICollect.shouldRetainPaymentMethod
        )
    }
}
