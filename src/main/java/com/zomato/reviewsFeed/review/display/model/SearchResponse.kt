package com.zomato.reviewsFeed.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import java.io.Serializable

/**
 * The review tags found for a search; entries without a tag are skipped by the repository.
 */
class SearchResponse(
    @SerializedName("items") @Expose val items: List<Item>? = null
) : Serializable {

    class Item(
        @SerializedName("tag") @Expose val tag: SearchableTag? = null
    ) : Serializable
}
