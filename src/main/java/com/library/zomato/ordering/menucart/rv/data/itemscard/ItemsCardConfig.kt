/*
 * Groups Gson-read settings for an items card: one collapse rule for the cards, another for the
 * items inside each card, a filter flag and a mutable placeholder URL.
 */
package com.library.zomato.ordering.menucart.rv.data.itemscard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A JSON null for should_filter_items gives null, not false.
 */
data class ItemsCardConfig(
    @Expose @SerializedName("card_collapse_data")
    val cardsCollapseConfig: CollapseConfig? = null,
    @Expose @SerializedName("card_item_collapse_data")
    val cardItemsCollapseConfig: CollapseConfig? = null,
    @Expose @SerializedName("should_filter_items")
    val shouldFilterItems: Boolean? = false,
    @Expose @SerializedName("image_placeholder_url")
    var imagePlaceholderUrl: String? = null
) : Serializable
