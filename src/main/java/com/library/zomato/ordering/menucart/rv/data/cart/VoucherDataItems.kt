package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One voucher (promo) of the calculated cart and its state ("applied" or "error").
 */
data class VoucherDataItems(
    @SerializedName("offer_code")
    @Expose
    val offerCode: String? = null,
    @SerializedName("offer_state")
    @Expose
    val offerState: String? = null,
    @SerializedName("offer_discount")
    @Expose
    val offerDiscount: Double? = null,
    @SerializedName("offer_id")
    @Expose
    val offerId: String? = null,
    @SerializedName("offer_type")
    @Expose
    val offerType: String? = null,
    @SerializedName("error_message")
    @Expose
    val errorMessage: String? = null
) : Serializable
