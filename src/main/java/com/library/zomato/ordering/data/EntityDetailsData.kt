/*
 * Holds an entity's catalogue id, rank, price and subcategory, read by Gson from JSON.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four fields stay nullable strings, so rank and price need parsing before any numeric use.
 */
data class EntityDetailsData(
        @SerializedName("catalogue_id")
        @Expose
        val catalogue_id: String? = null,
        @SerializedName("rank")
        @Expose
        val rank: String? = null,
        @SerializedName("price")
        @Expose
        val price: String? = null,
        @SerializedName("subcategory")
        @Expose
        val subcategory: String? = null
) : Serializable
