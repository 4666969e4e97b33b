/*
 * Only amount is required here; every other value is optional with a null default, and all
 * properties are read-only once the object is built.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * What a business knows about a payment before its order exists. Amounts are decimal strings.
 */
class PreOrderPaymentRequest(
    val amount: String,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    zcredits: String? = null,
    val gatewayInfo: String? = null,
    val mandateRegistration: Int? = null,
    val mandateConfig: String? = null,
    val isNoCvvFlow: Boolean? = null,
    val isFdFlowApplicableForPreOrder: Boolean? = null,
    val isPostOrderExperienceEnabled: Boolean? = null,
    val isPremiumCheckoutFlow: Boolean? = null,
    val sessionId: String? = null,
    val userToken: String? = null
) : Serializable {

    /**
     * The zcredits constructor argument is stored only under this name; no property is called
     * zcredits.
     */
    val credits: String? = zcredits
}
