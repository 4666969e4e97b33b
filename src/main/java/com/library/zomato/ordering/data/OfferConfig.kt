/*
 * Holds per-offer settings from JSON: the offer id under the key "id", whether the item is
 * disabled for that offer, and a config id.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OfferConfig(
    @Expose @SerializedName("id") val offerId: String? = null,
    @Expose @SerializedName("item_disabled_for_offer") val itemDisabledForOffer: Boolean? = null,
    @Expose @SerializedName("config_id") val configId: String? = null
) : Serializable
