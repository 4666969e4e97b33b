package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Everything the payment flow needs about one payment, built by PaymentFacade from the caller's
 * pre-order and post-order requests. Amounts are decimal strings.
 */
class PaymentRequest(
    val orderId: String? = null,
    val amount: String? = null,
    val paymentsHash: String? = null,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    val credits: String? = null,
    val serviceType: String? = null,
    val countryId: String? = null,
    val gatewayInfo: String? = null,
    val mandateRegistration: Int? = null,
    val mandateConfig: String? = null,
    val isNoCvvFlow: Boolean? = null,
    val shouldRetainPaymentMethod: Boolean? = null,
    val paymentsConfigParams: String? = null,
    isPremiumFlow: Boolean? = null,
    val paymentMethodType: String? = null
) : Serializable {

    val isPremiumCheckout: Boolean? = isPremiumFlow

    /**
     * The part of amount that credits do not cover, e.g. amount "100" with credits "40" gives
     * "60.0". A missing or unparsable value counts as 0.
     */
    val transactionAmount: String
        get() = ((amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO) - (credits?.toBigDecimalOrNull() ?: BigDecimal.ZERO)).toDouble().toString()
}
