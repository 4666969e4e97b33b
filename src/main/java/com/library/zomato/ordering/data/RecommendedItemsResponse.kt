/*
 * Models the whole recommendations response that Gson builds from JSON: a status string, hasMore
 * and hasTotal counters, the frequently-ordered and add-on recommendation blocks, flags for
 * skipping cart items and filtering recommendations, and the presentation mode.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * hasMore and hasTotal are Ints, not Booleans. Every field defaults to null, so a key missing from
 * the JSON leaves its field null.
 */
data class RecommendedItemsResponse(
    @Expose @SerializedName("status") val status : String? = null,
    @Expose @SerializedName("has_more") val hasMore : Int? = null,
    @Expose @SerializedName("has_total") val hasTotal : Int? = null,
    @Expose @SerializedName("frequently_ordered_recommendations") val forRecommendationData : ForRecommendationData? = null,
    @Expose @SerializedName("skip_cart_items") val skipCartItems : Boolean? = null,
    @Expose @SerializedName("addon_recommendations") val addOnRecommendations : AddOnRecommendationData? = null,
    @Expose @SerializedName("should_filter_recommendations") val shouldFilterRecommendation: Boolean? = null,
    @Expose @SerializedName("presentation_mode") val presentationMode: RecommendedPresentationMode? = null
): Serializable
