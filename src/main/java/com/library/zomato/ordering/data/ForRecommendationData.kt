/*
 * Recommendation section settings parsed by Gson: a show-on-search flag, a title, limits on rail
 * count and required item count, the recommended item lists, a tooltip flag, a background color
 * and a card type string. Every field is read-only and nullable, so each reader picks its own
 * fallback.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class ForRecommendationData() : Serializable {

    @SerializedName("should_show_fow_on_search")
    @Expose
    val shouldShowFowOnSearch: Boolean? = null

    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("max_rail_count")
    @Expose
    val maxRailCount: Int? = null
    @SerializedName("minimum_required_item_count")
    @Expose
    val minItemRequiredCount: Int? = null
    @SerializedName("items")
    @Expose
    val recommendedItems: List<RecommendedItemsList>? = null

    @SerializedName("show_tooltip")
    @Expose
    val showTooltip: Boolean? = null

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null

    /**
     * Kept as a raw string; it is not converted to ForCardType here.
     */
    @SerializedName("card_type")
    @Expose
    val cardType: String? = null

}
