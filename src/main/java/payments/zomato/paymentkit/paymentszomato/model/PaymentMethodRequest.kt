/*
 * Carries the page's inputs as nullable, mostly string fields, each defaulting to null; only
 * applyZomatoBalanceData is a var and can change after construction. Three constructor arguments
 * are kept under other property names, so callers read phone, onlinePaymentsFlag and
 * businessS2SFeatures, not phoneNumber, onlinePaymentFlag or businessFeatures.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * The payment options page's request; its values go out as form fields.
 */
class PaymentMethodRequest(
    val amount: String? = null,
    val cityId: String? = null,
    phoneNumber: String? = null,
    val subscriptionSupport: String? = null,
    val userData: String? = null,
    val additionalParams: String? = null,
    val sessionId: String? = null,
    val email: String? = null,
    onlinePaymentFlag: String? = null,
    businessFeatures: List<String>? = null,
    var applyZomatoBalanceData: String? = null,
    val amountText: String? = null,
    val creditsUsed: String? = null,
    val price: String? = null,
    val priceText: String? = null,
    val mandateRegistration: Int? = null,
    val showWarningBanner: Int? = null,
    val lat: Double? = null
) : Serializable {

    val phone: String? = phoneNumber

    val onlinePaymentsFlag: String? = onlinePaymentFlag

    val businessS2SFeatures: List<String>? = businessFeatures
}
