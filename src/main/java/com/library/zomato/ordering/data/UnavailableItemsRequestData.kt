package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One out-of-stock item sent back with the cart request, with the ids chosen for it.
 */
data class UnavailableItemsRequestData(
    @Expose @SerializedName("item") val item: OutOfStockItemData.OosItem? = null,
    @Expose @SerializedName("ids") val ids: List<Int>? = null
) : Serializable
