/*
 * Base Gson model for review section items, tagged by a type string.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson routes this type's JSON to ReviewSectionItemDataDeserializer instead of its reflective
 * adapter.
 */
@JsonAdapter(ReviewSectionItemDataDeserializer::class)
open class BaseReviewSectionItemData {
    /**
     * Each constant carries its JSON type string; the rating constant's string differs from its
     * name.
     */
    enum class BaseReviewSectionItemDataTypes(val type: String) {
        TYPE_RH_SCORE("RH_SCORE"),
        TYPE_TAG_PILL("TAG_PILL"),
        TYPE_RESTAURANT_RATING("REVIEW_MULTI_RATING")
    }

    @SerializedName("type")
    @Expose
    private var type: String? = null

    companion object

}
