/*
 * Holds add-on recommendations read from JSON: a list of recommended item groups, a display count,
 * and a default footer button.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

class AddOnRecommendationData : Serializable {

    @Expose
    @SerializedName("items")
    val recommendedItems: List<RecommendedItemsList>? = null

    @Expose
    @SerializedName("recommend_display_count_for_flat_item")
    val addOnRecommendDisplayCountForNonCustItem: Int? = 0

    @Expose
    @SerializedName("flat_item_footer_default_text")
    val flatItemFooterDefaultButton: ButtonData? = null

}
