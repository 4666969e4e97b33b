/*
 * Gson model of a cart's promo state: the code, key and state strings, plus the payment data as a
 * raw string.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "should_start_payment_selection" key maps to the nullable isPaymentBasedPromo, so a missing
 * key leaves it null, not false.
 */
data class GoldCartPromoStatusContainer(
    @SerializedName("promo_code")
    @Expose
    val promoCode: String? = null,

    @SerializedName("promo_key")
    @Expose
    val promoKey: String? = null,

    @SerializedName("promo_state")
    @Expose
    val promoState: String? = null,

    @SerializedName("should_start_payment_selection")
    @Expose
    val isPaymentBasedPromo: Boolean? = null,

    @SerializedName("payment_data")
    @Expose
    val paymentDataRequestString: String? = null
) : Serializable
