/*
 * Carries the same voucher entry under the same three JSON keys as the integer-id model, except
 * that offer_id is held as a String. All fields default to null.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoContainer
import java.io.Serializable

data class AdditionalInfoRequestVoucherBodyV2(
    @SerializedName("voucher_code")
    @Expose
    val voucherCode: String? = null,
    @SerializedName("offer_id")
    @Expose
    val offerId: String? = null,
    @SerializedName("payment_flow_data")
    @Expose
    val promoPaymentMethodInfo: PromoPaymentInfoContainer? = null
) : Serializable
