package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import java.io.Serializable

/**
 * The vouchers sent for additional info, returned with that info filled in.
 */
data class PromoAdditionalInfoResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("vouchers")
    @Expose
    val vouchers: List<Voucher>? = null,
) : Serializable
