/*
 * Gson-mapped linked dish reference: an item id with its display price entities.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key `id` maps to `itemId`.
 */
class LinkedDishItem(
    @SerializedName("id")
    @Expose
    val itemId: String? = null,
    @SerializedName("display_price_entities")
    @Expose
    val displayPriceEntitiesData: DisplayPriceEntities? = null
) : Serializable
