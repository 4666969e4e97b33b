package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * Payment methods for a promo: the promo's data and the page request it applies to.
 */
class PromoBasedPaymentMethodRequest(
    promoCode: String?,
    val paymentMethodRequest: PaymentMethodRequest? = null
) : Serializable {

    val promoData: String? = promoCode
}
