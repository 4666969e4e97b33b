package com.library.zomato.ordering.dine.checkoutCart.data

import android.os.Bundle
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.CartViewFunction
import java.io.Serializable

/**
 * The diner's contact details sent with the payment sdk data; isPhoneVerified is 1 once the phone
 * number is verified and 0 otherwise.
 */
data class DinePaymentUserModel(
    @Expose @SerializedName("phone_number") val phoneNumber: String? = null,
    @Expose @SerializedName("email") val userEmail: String? = null,
    @Expose @SerializedName("name") val userName: String? = null,
    @Expose @SerializedName("is_phone_verified") val isPhoneVerified: Int? = null,
    @Expose @SerializedName("country_id") val countryId: Int? = null,
    @Expose @SerializedName("country_isd_code") val countryIsdCode: Int? = null,
    @Expose @SerializedName("delivery_alias") val deliveryAlias: String? = null,
    @Expose @SerializedName("source") val source: String? = null
) : Serializable {

    /** The extras that open phone verification for this user, built by the cart view. */
    fun getPhoneVerificationBundle(cartViewFunction: CartViewFunction): Bundle =
        cartViewFunction.getPhoneVerificationBundle(
            countryId ?: 0,
            countryIsdCode ?: 0,
            source ?: "",
            phoneNumber ?: "",
            deliveryAlias
        )
}
