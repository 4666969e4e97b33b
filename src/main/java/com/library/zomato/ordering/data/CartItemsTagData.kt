package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tags shown on cart items: the tags by slug, and for each item the slugs of its tags.
 */
data class CartItemsTagData(
    @Expose @SerializedName("items") val items: List<CartItemTagIds>? = null,
    @Expose @SerializedName("tags") val tags: List<FoodTag>? = null
) : Serializable {

    data class CartItemTagIds(
        @Expose @SerializedName("item_id") val itemId: String? = null,
        @Expose @SerializedName("tag_ids") val tagIds: List<String>? = null
    ) : Serializable
}
