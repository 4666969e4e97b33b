/*
 * Describes an offer card shown as a recycler view item: Gson fills its offer id, card type and
 * list of states.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * Each field stays null when its key is absent from the JSON.
 */
data class OfferItemSelectCardData(
    @Expose @SerializedName("offer_id") val offerId: String? = null,
    @Expose @SerializedName("states") val states: List<OfferItemSelectState>? = null,
    @Expose @SerializedName("card_type") val cardType: String? = null
): Serializable, UniversalRvData
