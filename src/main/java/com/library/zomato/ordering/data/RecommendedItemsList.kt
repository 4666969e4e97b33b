/*
 * Holds one item's recommendation entry as parsed from JSON by Gson: the item's name and id, a
 * list of recommendation strings, and a title that is read from the "title" key.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecommendedItemsList(
    @Expose @SerializedName("item_name") val itemName : String? = null,
    @Expose @SerializedName("item_id") val itemId : String? = null,
    @Expose @SerializedName("recommendations") val recommendations: List<String>? = null,
    @Expose @SerializedName("title") val recommendedDishTitle: String? = null
)
