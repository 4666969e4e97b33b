/*
 * Gson model grouping menu promos, offer lists and a base offer, kept Serializable with its
 * enclosing types.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are mutable vars, so they can be reassigned after parsing, and the JSON key "offer" fills
 * baseOfferData.
 */
data class PromoDataV2(
        @Expose @SerializedName("promos_on_menu") var promosOnMenu: PromosOnMenu? = null,
        @Expose @SerializedName("additional_offers") var additionalOffers: List<Offer>? = null,
        @Expose @SerializedName("offers") var offers: ArrayList<Offer>? = null,
        @Expose @SerializedName("offer") var baseOfferData: BaseOfferData? = null
) : Serializable
