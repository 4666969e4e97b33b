package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * Asks for the user's default payment method for a payment; its values go out as form fields.
 */
class DefaultPaymentMethodRequest(
    val amount: String? = null,
    onlinePaymentFlag: String? = null,
    val paymentMethodId: String? = null,
    val paymentMethodType: String? = null,
    val criteria: String? = null,
    phoneNumber: String? = null,
    val forceActiveCheck: String? = null,
    zcredits: String? = null,
    val cityId: String? = null,
    val additionalParams: String? = null,
    businessFeatures: List<String>? = null,
    val shouldRetainPaymentMethod: Boolean? = null,
    val sessionId: String? = null,
    val isTopUp: String? = null,
    val locationUsed: String? = null
) : Serializable {

    val onlinePaymentsFlag: String? = onlinePaymentFlag

    val phone: String? = phoneNumber

    val creditsUsed: String? = zcredits

    val businessS2SFeatures: List<String>? = businessFeatures
}
