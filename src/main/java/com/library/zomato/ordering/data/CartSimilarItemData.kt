/*
 * Holds one cart item with its similar suggestions: the item's details, a list of recommended
 * items, an optional error and a selection flag, all read from JSON and all nullable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key recommended_items fills suggestions, and both it and itemDetails reuse
 * OutOfStockItemData.OosItem.
 */
data class CartSimilarItemData (@Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
                                @Expose @SerializedName("item_details")  val itemDetails:OutOfStockItemData.OosItem? = null,
                                @Expose @SerializedName("recommended_items")  val suggestions: List<OutOfStockItemData.OosItem>? = null,
                                @Expose @SerializedName("error_data")  val errorData: RecommendationErrorData? = null): Serializable
