/*
 * Gson model for a promo-code offer section: a list of image-text snippets, a header, a tips-cart
 * promo, a background colour and a navigation button. Every field is nullable with a null default,
 * so keys missing from the JSON stay null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import java.io.Serializable

/**
 * isV17FlowEnabled is a nullable Boolean, so null (key absent) is distinct from false and callers
 * must decide how to treat it.
 */
data class PromoCodeOfferData(
        @Expose @SerializedName("items") val items: List<V2ImageTextSnippetDataType15>? = null,
        @Expose @SerializedName("header") val header: PromoHeaderData? = null,
        @Expose @SerializedName("tips_cart_promo") val tipsCartPromo: TipsCartPromo? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("navigation_button") val navigationButton: ButtonDataWithActionType? = null,
        @Expose @SerializedName("is_v17_flow_enabled") val isV17FlowEnabled: Boolean? = null
) : Serializable
