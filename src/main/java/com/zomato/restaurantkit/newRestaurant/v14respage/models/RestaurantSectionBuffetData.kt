/*
 * Buffet section data that adds a title and a collapsed count, read from JSON, to
 * RestaurantSectionMultipleItemData typed with BuffetSection; both fields default to null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

data class RestaurantSectionBuffetData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("collapsed_count")
    val collapsedCount: Int? = null
) : RestaurantSectionMultipleItemData<BuffetSection>()
