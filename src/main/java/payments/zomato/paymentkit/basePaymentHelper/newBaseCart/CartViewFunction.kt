/*
 * Extends the cart-button contract with building the Bundle for a phone verification screen.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.os.Bundle

interface CartViewFunction : CartButtonFunction {
    fun getPhoneVerificationBundle(
        countryId: Int, countryIsdCode: Int, source: String, phoneNumber: String, deliveryAlias: String?
    ): Bundle
}
