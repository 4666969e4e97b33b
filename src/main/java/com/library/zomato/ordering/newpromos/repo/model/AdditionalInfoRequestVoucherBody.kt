/*
 * Gson request model for a single voucher entry that pairs a voucher code and an integer offer id
 * with payment flow data. Every field defaults to null, and the class is Serializable.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoContainer
import java.io.Serializable

data class AdditionalInfoRequestVoucherBody (

    @SerializedName("voucher_code")
    @Expose
    val voucherCode:String? = null,

    @SerializedName("offer_id")
    @Expose
    val offerId: Int? = null,

    @SerializedName("payment_flow_data")
    @Expose
    val promoPaymentMethodInfo: PromoPaymentInfoContainer? = null

) : Serializable
