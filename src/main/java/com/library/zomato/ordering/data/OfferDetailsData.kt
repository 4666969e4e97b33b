/*
 * Pairs an offer type string with a list of sub-offer entries read from "offer_sub_types"; both
 * stay null when their keys are absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.actions.promos.OfferActionBaseData

import java.io.Serializable

data class OfferDetailsData(
    @Expose @SerializedName("offer_type") val offerType: String? = null,
    @Expose @SerializedName("offer_sub_types") val subOfferDetails: List<OfferActionBaseData>? = null
) : Serializable
