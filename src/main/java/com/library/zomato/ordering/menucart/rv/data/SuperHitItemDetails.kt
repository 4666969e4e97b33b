/*
 * Serializable Gson model of one item's catalogue id, price, rating and description.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Price and rating parse as Double, so a JSON number such as 4.5 maps directly.
 */
data class SuperHitItemDetails (
    @Expose @SerializedName("catalogue_id") var catalogueId: String? = null,

    @Expose @SerializedName("price") var price: Double? = null,
    @Expose @SerializedName("rating") var rating: Double? = null,
    @Expose @SerializedName("description") var description: String? = null
) : Serializable
