/*
 * Holds one option that Gson reads from JSON, with prices and the id kept as strings exactly as
 * sent, plus two EtaTag-typed tags and an action payload.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.product.EtaTag
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected is Boolean?, so a missing is_selected key yields null rather than false, and callers
 * must decide what null means; serializing fails if a non-null tag or action is not Serializable.
 */
data class ProductBuyMoreOption(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("price") val price: String?,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("strike_through_price") val strikeThroughPrice: String?,
    @Expose @SerializedName("is_selected") val isSelected: Boolean?,
    @Expose @SerializedName("tag") val tag: EtaTag?,
    @Expose @SerializedName("offer_tag") val offerTag: EtaTag?,
    @Expose @SerializedName("action") val action: CalvizoGenericActionData?,
    @Expose @SerializedName("cta_text") val ctaText: String?
) : Serializable
